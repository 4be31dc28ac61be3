/*
 * Declares the Room database over six entity tables with abstract getters for five DAOs, and
 * getDatabase hands out one shared instance of it.
 */
package com.talronor.v6.ibardcore.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.talronor.v6.ibardcore.db.models.AuthData;
import com.talronor.v6.ibardcore.db.models.FileDownTaskEntity;
import com.talronor.v6.ibardcore.db.models.FileUpTaskEntity;
import com.talronor.v6.ibardcore.db.models.IbardFileEntity;
import com.talronor.v6.ibardcore.db.models.KeyValueData;
import com.talronor.v6.ibardcore.db.models.RSyncData;

import app.db.dao.AuthDataDao;
import app.db.dao.FileDownTaskDao;
import app.db.dao.FileUpTaskDao;
import app.db.dao.KeyValueDao;
import app.db.dao.RSyncDataDao;

@Database( entities = {IbardFileEntity.class, FileDownTaskEntity.class, FileUpTaskEntity.class, AuthData.class, RSyncData.class, KeyValueData.class}, version = 1, exportSchema = false )

public abstract class AppRoomDatabase extends RoomDatabase
{
	private static volatile AppRoomDatabase instance;
	
	public abstract AuthDataDao getAuthDataDao();
	
	public abstract FileDownTaskDao getFileDownTaskDao();
	
	public abstract KeyValueDao getKeyValueDao();
	
	public abstract RSyncDataDao getRSyncDataDao();
	
	public abstract FileUpTaskDao getFileUpTaskDao();
	
	public static AppRoomDatabase getDatabase( Context context )
	{
		// Double-checked locking. The unlocked null check keeps later calls lock-free, and the
		// second check inside the lock stops two threads that both saw null from building two
		// databases. Because the field is volatile, other threads see the finished instance.
		if ( instance == null )
		{
			synchronized ( AppRoomDatabase.class )
			{
				if ( instance == null )
				{
					// Uses the application context so the singleton does not keep an Activity
					// alive. When upgrading from version 1 without a migration, Room drops and
					// recreates the tables, and their rows are lost.
					instance = Room.databaseBuilder(
							context.getApplicationContext(),
							AppRoomDatabase.class,
							"main_app_db"
					               ).fallbackToDestructiveMigrationFrom( 1 ).build();
				}
			}
		}
		return instance;
	}
}
