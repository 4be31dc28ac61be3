/*
 * Holds one event id and the names of the fields removed from it. ApiEvent.differenceEvent fills
 * it with the names of fields that are set in the old event but null in the new one.
 */
package com.talronor.v6.ibardcore.calendar.newapi;

import java.util.ArrayList;

public class ApiDeletedEventParamsWrapper {
    private int event_id;
    /**
     * Starts empty, so callers can add names without a null check.
     */
    private ArrayList<String> fields = new ArrayList<>();

    public int getEvent_id() {
        return event_id;
    }

    public ArrayList<String> getFields() {
        return fields;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public void setFields(ArrayList<String> fields) {
        this.fields = fields;
    }
}
