/*
 * Carries an event id and a version number, both 0 until set.
 */
package com.talronor.v6.ibardcore.calendar.newapi;

public class ApiSyncEventWrapper {
    private int event_id;
    private int version;

    public int getEvent_id() {
        return event_id;
    }

    public int getVersion() {
        return version;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
