package com.talronor.apiclient2.models.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the server's ISO-8601 date texts (e.g. "2024-01-31T12:00:00Z", "2024-01-31T12:00:00.000+01:00").
 */
public abstract class GenericDateUtil {

    private static final String[] FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};

    /** The date, or null for a null or unreadable text. */
    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        for (String format : FORMATS) {
            SimpleDateFormat parser = new SimpleDateFormat(format, Locale.US);
            parser.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return parser.parse(text);
            } catch (ParseException e) {
                // next format
            }
        }
        return null;
    }

    public static Date toDate(String text) {
        return parseDate(text);
    }
}
