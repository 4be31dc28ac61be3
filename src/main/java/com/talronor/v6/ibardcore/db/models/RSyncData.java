/*
 * Room entity that holds a single string value under a string key and is accessed generically
 * through ValueHolder.
 */
package com.talronor.v6.ibardcore.db.models;

import androidx.room.Entity;

import app.tasks.ValueHolder;

@Entity(primaryKeys = "key")
public class RSyncData implements ValueHolder
{
    private String key;
    private String value;

    public String getKey()
    {
        return key;
    }

    @Override
    public String getValue()
    {
        return value;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    @Override
    public void setValue(Object value)
    {
        // Null passes the cast unchanged, while any value of another type throws
        // ClassCastException.
        setStoredValue((String) value);
    }

    public void setStoredValue(String value)
    {
        this.value = value;
    }
}
