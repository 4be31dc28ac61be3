/*
 * Pairs a calendar id with a list of event ids. The list is read and written through
 * getDeleted_events and setDeleted_events even though the field is named events.
 */
package com.talronor.v6.ibardcore.calendar.newapi;

import java.util.ArrayList;

public class ApiDeleteEventWrapper {
    private int calendar_id;
    /**
     * Null until setDeleted_events is called. calendar_id defaults to 0.
     */
    private ArrayList<Integer> events;

    public int getCalendar_id() {
        return calendar_id;
    }

    public ArrayList<Integer> getDeleted_events() {
        return events;
    }

    public void setCalendar_id(int calendar_id) {
        this.calendar_id = calendar_id;
    }

    public void setDeleted_events(ArrayList<Integer> events) {
        this.events = events;
    }
}
