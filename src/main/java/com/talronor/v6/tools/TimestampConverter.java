package com.talronor.v6.tools;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Room converter between Date and the epoch milliseconds stored in the file database.
 */
public class TimestampConverter {

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
