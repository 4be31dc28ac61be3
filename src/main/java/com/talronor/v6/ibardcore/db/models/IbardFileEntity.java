/*
 * Room entity mapped to the files cache table that declares no columns.
 */
package com.talronor.v6.ibardcore.db.models;

import androidx.room.Entity;

@Entity(tableName = "ibard_files_cache_table")
public class IbardFileEntity
{
}
