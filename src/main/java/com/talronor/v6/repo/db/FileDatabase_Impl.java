/*
 * Implements FileDatabase for Room: it creates, drops and validates the three entity tables, sets
 * up change tracking and supplies the DAO. Room calls the open delegate when the file is opened,
 * createAllTables for a new file, the migrate hooks around upgrades and onValidateSchema
 * afterwards, whose expected columns must match the CREATE statements and the migrations column
 * for column. Table names are repeated in createAllTables, dropAllTables, validation, the
 * invalidation tracker and clearAllTables, so adding or renaming a table means changing every one
 * of these lists.
 */
package com.talronor.v6.repo.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.BackupTasksAdapter;
import app.db.offline.OfflineFileDao;
import app.db.offline.OfflineFileDaoImpl;
import app.db.offline.OfflineFileListBase;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDatabase_Impl extends FileDatabase {
    // Built lazily by offlineFileDao and then reused, so every caller of one database shares one
    // DAO.
    private volatile OfflineFileDao _offlineFileDao;

    @Override // androidx.room.RoomDatabase
    protected RoomOpenDelegate createOpenDelegate() {
        // The version must equal the @Database version in FileDatabase. The first hash is also the
        // value written into room_master_table below, so the two must change together.
        return new RoomOpenDelegate(5, "594e522c63b206f32692f84954dd8b40", "6c59c11bb4e7dd19b55e66e1c84d2486") {
            @Override // androidx.room.RoomOpenDelegate
            public void createAllTables(SQLiteConnection connection) {
                // The column order and NOT NULL flags here must agree with the Column entries in
                // onValidateSchema, or a freshly created file would fail its own validation.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `FileEntity` (`fileId` INTEGER NOT NULL, `parentID` INTEGER NOT NULL, `name` TEXT, `folder` INTEGER NOT NULL, `size` INTEGER NOT NULL, `encrypted` INTEGER NOT NULL, `damaged` INTEGER NOT NULL, `mod_date` INTEGER, `create_date` INTEGER, `revision` INTEGER NOT NULL, `origin` TEXT, `favorite` INTEGER NOT NULL, `type` TEXT, `category` TEXT, `tag_list` TEXT, `backup_task_removed` INTEGER NOT NULL, `belongs_to_backup` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, PRIMARY KEY(`fileId`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `RenriMexEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `write_privilege` INTEGER NOT NULL, `user_name` TEXT, `user_hash` TEXT, `share_date` INTEGER, `expiration_date` INTEGER, `file_parent_id` INTEGER NOT NULL)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `OfflineFile` (`offlineFileLocalId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileID` INTEGER NOT NULL, `parentID` INTEGER NOT NULL, `name` TEXT, `folder` INTEGER NOT NULL, `type` TEXT, `localPath` TEXT, `mod_date` INTEGER, `create_date` INTEGER, `localRevision` INTEGER NOT NULL, `lastKnownRevision` INTEGER NOT NULL, `lastRevisionCheckTimestamp` INTEGER NOT NULL, `queuedToUpdate` INTEGER NOT NULL, `updateProgress` INTEGER NOT NULL)");
                // Makes each fileID and parentID pair occur at most once in OfflineFile;
                // validation expects this exact index name, uniqueness and column order.
                SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_OfflineFile_fileID_parentID` ON `OfflineFile` (`fileID`, `parentID`)");
                // Row 42 stores the schema identity hash that Room compares on later opens; INSERT
                // OR REPLACE keeps a single row even if this runs again.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '594e522c63b206f32692f84954dd8b40')");
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                // Only the entity tables are dropped; room_master_table stays, and SQLite drops
                // each table's indices along with it.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `FileEntity`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `RenriMexEntity`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `OfflineFile`");
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                // Registers the tracked tables on this connection so later writes can notify
                // observers of FileEntity, RenriMexEntity and OfflineFile.
                FileDatabase_Impl.this.internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                // Removes FTS sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                // Expected FileEntity shape: the third argument is the NOT NULL flag and the
                // fourth the primary key position, so fileId with 1 is the sole key and every 0
                // marks an ordinary column. Nullable TEXT and date columns have false, matching
                // the CREATE statement.
                Map<String, TableInfo.Column> columns = new HashMap<>(18);
                columns.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 1, null, 1));
                columns.put("parentID", new TableInfo.Column("parentID", "INTEGER", true, 0, null, 1));
                columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                columns.put("folder", new TableInfo.Column("folder", "INTEGER", true, 0, null, 1));
                columns.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                columns.put("encrypted", new TableInfo.Column("encrypted", "INTEGER", true, 0, null, 1));
                columns.put("damaged", new TableInfo.Column("damaged", "INTEGER", true, 0, null, 1));
                columns.put("mod_date", new TableInfo.Column("mod_date", "INTEGER", false, 0, null, 1));
                columns.put("create_date", new TableInfo.Column("create_date", "INTEGER", false, 0, null, 1));
                columns.put("revision", new TableInfo.Column("revision", "INTEGER", true, 0, null, 1));
                columns.put("origin", new TableInfo.Column("origin", "TEXT", false, 0, null, 1));
                columns.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                columns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                columns.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                columns.put("tag_list", new TableInfo.Column("tag_list", "TEXT", false, 0, null, 1));
                columns.put("backup_task_removed", new TableInfo.Column("backup_task_removed", "INTEGER", true, 0, null, 1));
                columns.put("belongs_to_backup", new TableInfo.Column("belongs_to_backup", "INTEGER", true, 0, null, 1));
                // category_id comes from MIGRATION_4_5; a version 4 file that skipped that
                // migration would fail the comparison below.
                columns.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, 1));
                Set<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                Set<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo _infoFileEntity = new TableInfo("FileEntity", columns, foreignKeys, indices);
                // Reads the table as it actually exists on disk, so a missing table or column
                // shows up as a mismatch.
                TableInfo _existingFileEntity = TableInfo.read(connection, "FileEntity");
                // The first mismatching table ends validation, and the message lists expected and
                // found shapes so the differing column can be spotted.
                if (!_infoFileEntity.equals(_existingFileEntity)) {
                    return new RoomOpenDelegate.ValidationResult(false, "FileEntity(com.talronor.v6.repo.db.enitities.FileEntity).\n Expected:\n" + _infoFileEntity + "\n Found:\n" + _existingFileEntity);
                }
                // The 7 columns of RenriMexEntity. id is the only key column and is
                // AUTOINCREMENT, so it is assigned on insert.
                Map<String, TableInfo.Column> columns2 = new HashMap<>(7);
                columns2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns2.put("write_privilege", new TableInfo.Column("write_privilege", "INTEGER", true, 0, null, 1));
                columns2.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, 1));
                columns2.put("user_hash", new TableInfo.Column("user_hash", "TEXT", false, 0, null, 1));
                columns2.put("share_date", new TableInfo.Column("share_date", "INTEGER", false, 0, null, 1));
                columns2.put("expiration_date", new TableInfo.Column("expiration_date", "INTEGER", false, 0, null, 1));
                columns2.put("file_parent_id", new TableInfo.Column("file_parent_id", "INTEGER", true, 0, null, 1));
                Set<TableInfo.ForeignKey> foreignKeys2 = new HashSet<>(0);
                Set<TableInfo.Index> indices2 = new HashSet<>(0);
                TableInfo _infoRenriMexEntity = new TableInfo("RenriMexEntity", columns2, foreignKeys2, indices2);
                TableInfo _existingRenriMexEntity = TableInfo.read(connection, "RenriMexEntity");
                if (!_infoRenriMexEntity.equals(_existingRenriMexEntity)) {
                    return new RoomOpenDelegate.ValidationResult(false, "RenriMexEntity(com.talronor.v6.repo.db.enitities.RenriMexEntity).\n Expected:\n" + _infoRenriMexEntity + "\n Found:\n" + _existingRenriMexEntity);
                }
                // OfflineFile has 14 columns with offlineFileLocalId as the only key; fileID and
                // parentID are keyed only through the unique index below.
                Map<String, TableInfo.Column> columns3 = new HashMap<>(14);
                columns3.put("offlineFileLocalId", new TableInfo.Column("offlineFileLocalId", "INTEGER", true, 1, null, 1));
                columns3.put("fileID", new TableInfo.Column("fileID", "INTEGER", true, 0, null, 1));
                columns3.put("parentID", new TableInfo.Column("parentID", "INTEGER", true, 0, null, 1));
                columns3.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                columns3.put("folder", new TableInfo.Column("folder", "INTEGER", true, 0, null, 1));
                columns3.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                columns3.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, 1));
                columns3.put("mod_date", new TableInfo.Column("mod_date", "INTEGER", false, 0, null, 1));
                columns3.put("create_date", new TableInfo.Column("create_date", "INTEGER", false, 0, null, 1));
                columns3.put("localRevision", new TableInfo.Column("localRevision", "INTEGER", true, 0, null, 1));
                columns3.put("lastKnownRevision", new TableInfo.Column("lastKnownRevision", "INTEGER", true, 0, null, 1));
                columns3.put("lastRevisionCheckTimestamp", new TableInfo.Column("lastRevisionCheckTimestamp", "INTEGER", true, 0, null, 1));
                columns3.put("queuedToUpdate", new TableInfo.Column("queuedToUpdate", "INTEGER", true, 0, null, 1));
                columns3.put("updateProgress", new TableInfo.Column("updateProgress", "INTEGER", true, 0, null, 1));
                Set<TableInfo.ForeignKey> foreignKeys3 = new HashSet<>(0);
                Set<TableInfo.Index> indices3 = new HashSet<>(1);
                // Both columns ascending, flagged unique, mirroring the CREATE UNIQUE INDEX
                // statement exactly.
                indices3.add(new TableInfo.Index("index_OfflineFile_fileID_parentID", true, Arrays.asList("fileID", "parentID"), Arrays.asList("ASC", "ASC")));
                TableInfo _infoOfflineFile = new TableInfo("OfflineFile", columns3, foreignKeys3, indices3);
                TableInfo _existingOfflineFile = TableInfo.read(connection, "OfflineFile");
                if (!_infoOfflineFile.equals(_existingOfflineFile)) {
                    return new RoomOpenDelegate.ValidationResult(false, "OfflineFile(com.talronor.v6.repo.db.enitities.OfflineFile).\n Expected:\n" + _infoOfflineFile + "\n Found:\n" + _existingOfflineFile);
                }
                // Reached only when all three tables match, so the open proceeds.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema declares no FTS tables and no views; only the
        // three named tables are observed.
        Map<String, String> shadowTablesMap = new HashMap<>(0);
        Map<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "FileEntity", "RenriMexEntity", "OfflineFile");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // The false says no foreign keys need handling while clearing, matching the empty foreign
        // key sets in validation.
        super.performClear(false, "FileEntity", "RenriMexEntity", "OfflineFile");
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keys are the two classes below, each mapped to the list its class's emptyList call
        // returns.
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(BackupTasksAdapter.class, OfflineFileListBase.emptyList());
        _typeConvertersMap.put(OfflineFileDao.class, OfflineFileDaoImpl.emptyList());
        return _typeConvertersMap;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs or auto-migrations exist, so upgrades rely only on the
        // migrations FileDatabase registers.
        Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        List<Migration> _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override // com.talronor.v6.repo.db.FileDatabase
    public OfflineFileDao offlineFileDao() {
        // Fast path without locking once the volatile field is set.
        if (this._offlineFileDao != null) {
            return this._offlineFileDao;
        }
        // Locks on this database and re-checks, so concurrent first calls create only one
        // OfflineFileDaoImpl.
        synchronized (this) {
            if (this._offlineFileDao == null) {
                this._offlineFileDao = new OfflineFileDaoImpl(this);
            }
            return this._offlineFileDao;
        }
    }
}
