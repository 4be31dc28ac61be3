/*
 * Implements the Room database declared by AppRoomDatabase. It creates six entity tables plus
 * Room's master table, checks on open that each table on disk still matches its entity layout, and
 * hands out one lazily created instance of each DAO. The DAO getters share a double-checked lock
 * on this instance, with volatile fields so a DAO built on one thread is seen fully formed by
 * others. Room calls createOpenDelegate to create, drop, migrate and validate the schema, and
 * createInvalidationTracker to watch the same six tables that clearAllTables empties.
 */
package com.talronor.v6.ibardcore.db;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.lists.CustomTypeConverter;
import app.lists.EmptyListSource;

import app.db.dao.AuthDataDao;
import app.db.dao.AuthDataDaoImpl;
import app.db.dao.FileDownTaskDao;
import app.db.dao.FileUpTaskDao;
import app.db.dao.KeyValueDao;
import app.db.dao.KeyValueDaoImpl;
import app.db.dao.RSyncDataDao;
import app.db.dao.RoomFileDownTaskDao;
import app.db.dao.RoomFileUpTaskDao;
import app.db.dao.RoomRSyncDataDao;

public final class AppRoomDatabase_Impl extends AppRoomDatabase
{
	/**
	 * Each DAO field starts null and is set once, under the lock in its getter. Being volatile
	 * lets the unlocked fast path see a fully built DAO.
	 */
	private volatile FileDownTaskDao fileDownTaskDao;
	
	private volatile FileUpTaskDao fileUpTaskDao;
	
	private volatile AuthDataDao authDataDao;
	
	private volatile RSyncDataDao rSyncDataDao;
	
	private volatile KeyValueDao keyValueDao;
	
	@Override
	public void clearAllTables()
	{
		// Lists the same six tables as the invalidation tracker and the schema; a table missing
		// from this list is not cleared. The false flag says the tables have no foreign keys,
		// which agrees with the empty foreign-key sets in onValidateSchema.
		super.performClear( false, "ibard_files_cache_table", "file_download_tasks_table", "file_upload_tasks_table", "AuthData", "RSyncData", "KeyValueData" );
	}
	
	@Override
	protected InvalidationTracker createInvalidationTracker()
	{
		// There are no FTS shadow tables or database views, so both maps are empty. Observers are
		// notified only of changes to the six named tables.
		Map<String, String> shadowTablesMap = new HashMap<>( 0 );
		Map<String, Set<String>> viewTables = new HashMap<>( 0 );
		return new InvalidationTracker( this, shadowTablesMap, viewTables, "ibard_files_cache_table", "file_download_tasks_table", "file_upload_tasks_table", "AuthData", "RSyncData", "KeyValueData" );
	}
	
	@Override
	public AuthDataDao getAuthDataDao()
	{
		// Fast path without locking once the DAO exists. The check is repeated inside
		// synchronized(this) so two threads that both saw null build only one instance.
		if ( authDataDao != null )
		{
			return authDataDao;
		}
		else
		{
			synchronized ( this )
			{
				if ( authDataDao == null )
				{
					authDataDao = new AuthDataDaoImpl( this );
				}
				return authDataDao;
			}
		}
	}
	
	@Override
	public FileDownTaskDao getFileDownTaskDao()
	{
		// Same pattern as getAuthDataDao. Every DAO getter locks on this database, so first calls
		// for different DAOs also wait on each other.
		if ( fileDownTaskDao != null )
		{
			return fileDownTaskDao;
		}
		else
		{
			synchronized ( this )
			{
				if ( fileDownTaskDao == null )
				{
					fileDownTaskDao = new RoomFileDownTaskDao( this );
				}
				return fileDownTaskDao;
			}
		}
	}
	
	@Override
	public KeyValueDao getKeyValueDao()
	{
		if ( keyValueDao != null )
		{
			return keyValueDao;
		}
		else
		{
			synchronized ( this )
			{
				if ( keyValueDao == null )
				{
					keyValueDao = new KeyValueDaoImpl( this );
				}
				return keyValueDao;
			}
		}
	}
	
	@Override
	public RSyncDataDao getRSyncDataDao()
	{
		if ( rSyncDataDao != null )
		{
			return rSyncDataDao;
		}
		else
		{
			synchronized ( this )
			{
				if ( rSyncDataDao == null )
				{
					rSyncDataDao = new RoomRSyncDataDao( this );
				}
				return rSyncDataDao;
			}
		}
	}
	
	@Override
	public FileUpTaskDao getFileUpTaskDao()
	{
		if ( fileUpTaskDao != null )
		{
			return fileUpTaskDao;
		}
		else
		{
			synchronized ( this )
			{
				if ( fileUpTaskDao == null )
				{
					fileUpTaskDao = new RoomFileUpTaskDao( this );
				}
				return fileUpTaskDao;
			}
		}
	}
	
	@Override
	protected RoomOpenDelegate createOpenDelegate()
	{
		// Passes schema version 1 plus the identity hash and legacy hash that Room compares with
		// the hash stored in room_master_table. That comparison decides whether the file on disk
		// was built from this schema.
		final RoomOpenDelegate _openDelegate = new RoomOpenDelegate( 1, "bfdc42fb082d058e9fb8638c7ce8c651", "9f2d0ffb44c923067d76bb451aa08543" )
		{
			@Override
			public void createAllTables( SQLiteConnection connection )
			{
				// Types, NOT NULL flags and primary keys here must agree with the TableInfo built
				// in onValidateSchema, or the next open fails validation.
				SQLite.execSQL( connection, "CREATE TABLE IF NOT EXISTS `ibard_files_cache_table` (`fileId` INTEGER NOT NULL, `name` TEXT NOT NULL, `extension` TEXT NOT NULL, `folder` INTEGER NOT NULL, `size` INTEGER NOT NULL, `encrypted` INTEGER NOT NULL, `sync` INTEGER NOT NULL, `damaged` INTEGER NOT NULL, `moddate` TEXT NOT NULL, `adddate` TEXT NOT NULL, `revision` INTEGER NOT NULL, `emptyDir` INTEGER NOT NULL, PRIMARY KEY(`fileId`))" );
				// SQLite never reuses an AUTOINCREMENT id, even after the highest row is deleted,
				// because the next id is tracked in sqlite_sequence.
				SQLite.execSQL( connection, "CREATE TABLE IF NOT EXISTS `file_download_tasks_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file` TEXT NOT NULL, `outDir` TEXT NOT NULL)" );
				SQLite.execSQL( connection, "CREATE TABLE IF NOT EXISTS `file_upload_tasks_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `overrideID` INTEGER NOT NULL, `parentID` INTEGER NOT NULL)" );
				// In each key-value table the TEXT key is the primary key, so a second row with
				// the same key conflicts. These value columns are the only nullable columns in the
				// schema.
				SQLite.execSQL( connection, "CREATE TABLE IF NOT EXISTS `AuthData` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))" );
				SQLite.execSQL( connection, "CREATE TABLE IF NOT EXISTS `RSyncData` (`key` TEXT NOT NULL, `val` TEXT, PRIMARY KEY(`key`))" );
				SQLite.execSQL( connection, "CREATE TABLE IF NOT EXISTS `KeyValueData` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))" );
				// Stores the identity hash so a later open can check that the stored schema came
				// from this definition. INSERT OR REPLACE on a fixed id keeps a single row.
				SQLite.execSQL( connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)" );
				SQLite.execSQL( connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bfdc42fb082d058e9fb8638c7ce8c651')" );
			}
			
			@Override
			public void dropAllTables( SQLiteConnection connection )
			{
				// Drops the six entity tables but leaves room_master_table, which createAllTables
				// then rewrites with INSERT OR REPLACE.
				SQLite.execSQL( connection, "DROP TABLE IF EXISTS `ibard_files_cache_table`" );
				SQLite.execSQL( connection, "DROP TABLE IF EXISTS `file_download_tasks_table`" );
				SQLite.execSQL( connection, "DROP TABLE IF EXISTS `file_upload_tasks_table`" );
				SQLite.execSQL( connection, "DROP TABLE IF EXISTS `AuthData`" );
				SQLite.execSQL( connection, "DROP TABLE IF EXISTS `RSyncData`" );
				SQLite.execSQL( connection, "DROP TABLE IF EXISTS `KeyValueData`" );
			}
			
			// Nothing extra happens when the database file is first created, because
			// createAllTables already built the tables.
			@Override
			public void onCreate( SQLiteConnection connection )
			{
			}
			
			@Override
			public void onOpen( SQLiteConnection connection )
			{
				// Hands the open connection to the invalidation tracker so it can set up change
				// tracking for the six observed tables.
				internalInitInvalidationTracker( connection );
			}
			
			@Override
			public void onPreMigrate( SQLiteConnection connection )
			{
				// Runs before any migration step so that FTS sync triggers are dropped first.
				DBUtil.dropFtsSyncTriggers( connection );
			}
			
			@Override
			public void onPostMigrate( SQLiteConnection connection )
			{
			}
			
			// Checks each table on disk against the layout expected from its entity, in creation
			// order. At the first mismatch it returns a failed result naming the entity class,
			// with the expected and found layouts, and later tables are not checked. Each Column
			// takes a name, SQL type, NOT NULL flag, primary-key position (0 when not in the key)
			// and default value.
			@Override
			public RoomOpenDelegate.ValidationResult onValidateSchema( SQLiteConnection connection )
			{
				final Map<String, TableInfo.Column> _columnsIbardFilesCacheTable = new HashMap<>( 12 );
				// fileId is the only key column, so its primary-key position is 1; every other
				// column in this table has 0.
				_columnsIbardFilesCacheTable.put( "fileId", new TableInfo.Column( "fileId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY ) );
				_columnsIbardFilesCacheTable.put( "name", new TableInfo.Column( "name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY ) );
				_columnsIbardFilesCacheTable.put( "extension", new TableInfo.Column( "extension", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY ) );
				_columnsIbardFilesCacheTable.put( "folder", new TableInfo.Column( "folder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY ) );
				_columnsIbardFilesCacheTable.put( "size", new TableInfo.Column( "size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY ) );
				_columnsIbardFilesCacheTable.put( "encrypted", new TableInfo.Column( "encrypted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY ) );
				_columnsIbardFilesCacheTable.put( "sync", new TableInfo.Column( "sync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY ) );
				_columnsIbardFilesCacheTable.put( "damaged", new TableInfo.Column( "damaged", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY ) );
				_columnsIbardFilesCacheTable.put( "moddate", new TableInfo.Column( "moddate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY ) );
				_columnsIbardFilesCacheTable.put( "adddate", new TableInfo.Column( "adddate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY ) );
				_columnsIbardFilesCacheTable.put( "revision", new TableInfo.Column( "revision", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY ) );
				_columnsIbardFilesCacheTable.put( "emptyDir", new TableInfo.Column( "emptyDir", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY ) );
				final Set<TableInfo.ForeignKey> _foreignKeysIbardFilesCacheTable = new HashSet<>( 0 );
				final Set<TableInfo.Index> _indicesIbardFilesCacheTable = new HashSet<>( 0 );
				final TableInfo _infoIbardFilesCacheTable = new TableInfo( "ibard_files_cache_table", _columnsIbardFilesCacheTable, _foreignKeysIbardFilesCacheTable, _indicesIbardFilesCacheTable );
				// Reads the columns, foreign keys and indices of the live table; equals then
				// compares them with the expected layout.
				final TableInfo _existingIbardFilesCacheTable = TableInfo.read( connection, "ibard_files_cache_table" );
				if ( !_infoIbardFilesCacheTable.equals( _existingIbardFilesCacheTable ) )
				{
					return new RoomOpenDelegate.ValidationResult( false, "ibard_files_cache_table(com.talronor.v6.ibardcore.db.models.IbardFileEntity).\n"
							+ " Expected:\n" + _infoIbardFilesCacheTable + "\n"
							+ " Found:\n" + _existingIbardFilesCacheTable );
				}
				final Map<String, TableInfo.Column> _columnsFileDownloadTasksTable = new HashMap<>( 3 );
				_columnsFileDownloadTasksTable.put( "id", new TableInfo.Column( "id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY ) );
				_columnsFileDownloadTasksTable.put( "file", new TableInfo.Column( "file", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY ) );
				_columnsFileDownloadTasksTable.put( "outDir", new TableInfo.Column( "outDir", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY ) );
				final Set<TableInfo.ForeignKey> _foreignKeysFileDownloadTasksTable = new HashSet<>( 0 );
				final Set<TableInfo.Index> _indicesFileDownloadTasksTable = new HashSet<>( 0 );
				final TableInfo _infoFileDownloadTasksTable = new TableInfo( "file_download_tasks_table", _columnsFileDownloadTasksTable, _foreignKeysFileDownloadTasksTable, _indicesFileDownloadTasksTable );
				final TableInfo _existingFileDownloadTasksTable = TableInfo.read( connection, "file_download_tasks_table" );
				if ( !_infoFileDownloadTasksTable.equals( _existingFileDownloadTasksTable ) )
				{
					return new RoomOpenDelegate.ValidationResult( false, "file_download_tasks_table(com.talronor.v6.ibardcore.db.models.FileDownTaskEntity).\n"
							+ " Expected:\n" + _infoFileDownloadTasksTable + "\n"
							+ " Found:\n" + _existingFileDownloadTasksTable );
				}
				final Map<String, TableInfo.Column> _columnsFileUploadTasksTable = new HashMap<>( 4 );
				_columnsFileUploadTasksTable.put( "id", new TableInfo.Column( "id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY ) );
				_columnsFileUploadTasksTable.put( "path", new TableInfo.Column( "path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY ) );
				_columnsFileUploadTasksTable.put( "overrideID", new TableInfo.Column( "overrideID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY ) );
				_columnsFileUploadTasksTable.put( "parentID", new TableInfo.Column( "parentID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY ) );
				final Set<TableInfo.ForeignKey> _foreignKeysFileUploadTasksTable = new HashSet<>( 0 );
				final Set<TableInfo.Index> _indicesFileUploadTasksTable = new HashSet<>( 0 );
				final TableInfo _infoFileUploadTasksTable = new TableInfo( "file_upload_tasks_table", _columnsFileUploadTasksTable, _foreignKeysFileUploadTasksTable, _indicesFileUploadTasksTable );
				final TableInfo _existingFileUploadTasksTable = TableInfo.read( connection, "file_upload_tasks_table" );
				if ( !_infoFileUploadTasksTable.equals( _existingFileUploadTasksTable ) )
				{
					return new RoomOpenDelegate.ValidationResult( false, "file_upload_tasks_table(com.talronor.v6.ibardcore.db.models.FileUpTaskEntity).\n"
							+ " Expected:\n" + _infoFileUploadTasksTable + "\n"
							+ " Found:\n" + _existingFileUploadTasksTable );
				}
				final Map<String, TableInfo.Column> _columnsAuthData = new HashMap<>( 2 );
				_columnsAuthData.put( "key", new TableInfo.Column( "key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY ) );
				// notNull is false here, matching `value` TEXT without NOT NULL in
				// createAllTables.
				_columnsAuthData.put( "value", new TableInfo.Column( "value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY ) );
				final Set<TableInfo.ForeignKey> _foreignKeysAuthData = new HashSet<>( 0 );
				final Set<TableInfo.Index> _indicesAuthData = new HashSet<>( 0 );
				final TableInfo _infoAuthData = new TableInfo( "AuthData", _columnsAuthData, _foreignKeysAuthData, _indicesAuthData );
				final TableInfo _existingAuthData = TableInfo.read( connection, "AuthData" );
				if ( !_infoAuthData.equals( _existingAuthData ) )
				{
					return new RoomOpenDelegate.ValidationResult( false, "AuthData(com.talronor.v6.ibardcore.db.models.AuthData).\n"
							+ " Expected:\n" + _infoAuthData + "\n"
							+ " Found:\n" + _existingAuthData );
				}
				final Map<String, TableInfo.Column> _columnsRSyncData = new HashMap<>( 2 );
				_columnsRSyncData.put( "key", new TableInfo.Column( "key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY ) );
				_columnsRSyncData.put( "val", new TableInfo.Column( "val", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY ) );
				final Set<TableInfo.ForeignKey> _foreignKeysRSyncData = new HashSet<>( 0 );
				final Set<TableInfo.Index> _indicesRSyncData = new HashSet<>( 0 );
				final TableInfo _infoRSyncData = new TableInfo( "RSyncData", _columnsRSyncData, _foreignKeysRSyncData, _indicesRSyncData );
				final TableInfo _existingRSyncData = TableInfo.read( connection, "RSyncData" );
				if ( !_infoRSyncData.equals( _existingRSyncData ) )
				{
					return new RoomOpenDelegate.ValidationResult( false, "RSyncData(com.talronor.v6.ibardcore.db.models.RSyncData).\n"
							+ " Expected:\n" + _infoRSyncData + "\n"
							+ " Found:\n" + _existingRSyncData );
				}
				final Map<String, TableInfo.Column> _columnsKeyValueData = new HashMap<>( 2 );
				_columnsKeyValueData.put( "key", new TableInfo.Column( "key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY ) );
				_columnsKeyValueData.put( "value", new TableInfo.Column( "value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY ) );
				final Set<TableInfo.ForeignKey> _foreignKeysKeyValueData = new HashSet<>( 0 );
				final Set<TableInfo.Index> _indicesKeyValueData = new HashSet<>( 0 );
				final TableInfo _infoKeyValueData = new TableInfo( "KeyValueData", _columnsKeyValueData, _foreignKeysKeyValueData, _indicesKeyValueData );
				final TableInfo _existingKeyValueData = TableInfo.read( connection, "KeyValueData" );
				if ( !_infoKeyValueData.equals( _existingKeyValueData ) )
				{
					return new RoomOpenDelegate.ValidationResult( false, "KeyValueData(com.talronor.v6.ibardcore.db.models.KeyValueData).\n"
							+ " Expected:\n" + _infoKeyValueData + "\n"
							+ " Found:\n" + _existingKeyValueData );
				}
				// Reached only when all six tables match.
				return new RoomOpenDelegate.ValidationResult( true, null );
			}
		};
		return _openDelegate;
	}
	
	@Override
	public List getAutoMigrations( Map autoMigrationSpecs )
	{
		// No auto-migrations are declared, so Room gets an empty list here and an empty spec set
		// below.
		return new ArrayList();
	}
	
	@Override
	public Set getRequiredAutoMigrationSpecs()
	{
		return new HashSet();
	}
	
	@Override
	protected Map getRequiredTypeConverters()
	{
		// Room reads this map to learn which converter classes each DAO needs. Each DAO interface,
		// and CustomTypeConverter, maps to the result of an emptyList() call on its matching
		// class.
		Map converters = new HashMap();
		converters.put( FileDownTaskDao.class, RoomFileDownTaskDao.emptyList() );
		converters.put( FileUpTaskDao.class, RoomFileUpTaskDao.emptyList() );
		converters.put( AuthDataDao.class, AuthDataDaoImpl.emptyList() );
		converters.put( RSyncDataDao.class, RoomRSyncDataDao.emptyList() );
		converters.put( KeyValueDao.class, KeyValueDaoImpl.emptyList() );
		converters.put( CustomTypeConverter.class, EmptyListSource.emptyList() );
		return converters;
	}
}
