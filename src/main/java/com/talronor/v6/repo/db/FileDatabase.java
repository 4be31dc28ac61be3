/*
 * Defines the Room database with three entity tables at schema version 5, with timestamp fields
 * mapped by a shared converter. Callers get one process-wide instance from getInstance, which
 * registers both migrations so a version 3 or 4 database is upgraded step by step to 5, and reach
 * the offline-file DAO through that instance.
 */
package com.talronor.v6.repo.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.talronor.v6.repo.db.enitities.FileEntity;
import com.talronor.v6.repo.db.enitities.OfflineFile;
import com.talronor.v6.repo.db.enitities.RenriMexEntity;
import com.talronor.v6.tools.TimestampConverter;

import app.db.offline.OfflineFileDao;

@Database(entities = {FileEntity.class, RenriMexEntity.class, OfflineFile.class}, version = 5)
@TypeConverters({TimestampConverter.class})
public abstract class FileDatabase extends RoomDatabase {

    // Adds two NOT NULL flag columns. SQLite refuses to add a NOT NULL column without a default,
    // and DEFAULT 0 also sets both flags to 0 on every existing row.
    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE FileEntity ADD COLUMN backup_task_removed INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE FileEntity ADD COLUMN belongs_to_backup INTEGER NOT NULL DEFAULT 0");
        }
    };

    // Runs after MIGRATION_3_4 when opening a version 3 file, so 3 to 5 applies both in order.
    static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE FileEntity ADD COLUMN category_id INTEGER NOT NULL DEFAULT 0");
        }
    };

    public abstract OfflineFileDao offlineFileDao();

    private static volatile FileDatabase instance;

    // Double-checked locking: the volatile read skips the lock once built, and the second null
    // check stops two racing threads from each building a database. Using the application context
    // keeps the singleton from holding a shorter-lived context.
    public static FileDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (FileDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            FileDatabase.class, "main_database").addMigrations(MIGRATION_3_4).
                            addMigrations(MIGRATION_4_5).
                            build();
                }
            }
        }
        return instance;
    }

}
