/*
 * Carries a calendar id and a version number. Both are ints that default to 0 until their setters
 * run.
 */
package com.talronor.v6.ibardcore.calendar.newapi;

public class ApiSyncCalendarWrapper {
    private int calendar_id;
    private int version;

    public int getCalendar_id() {
        return calendar_id;
    }

    public int getVersion() {
        return version;
    }

    public void setCalendar_id(int calendar_id) {
        this.calendar_id = calendar_id;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
