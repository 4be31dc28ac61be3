/*
 * Pairs a date, kept as an unparsed string, with a long usage figure; both are read only through
 * getters and toString.
 */
package com.talronor.apiclient2.models.model;

public class DailyDiskUsage {
    private String date;
    private long usage;

    public String getDate() {
        return date;
    }

    public long getUsage() {
        return usage;
    }

    @Override
    public String toString() {
        return "DailyDiskUsage{" +
                "date='" + date + '\'' +
                ", usage=" + usage +
                '}';
    }
}
