/*
 * Envelope for event operations. It carries an event id, a partial ApiEvent of changed values,
 * deleted event ids, deleted field lists, a calendar id and a version. differenceEvent fills only
 * params and deleted_params, and the others keep their defaults.
 */
package com.talronor.v6.ibardcore.calendar.newapi;

import java.util.ArrayList;

public class ApiEventWrapper {
    private int event_id;
    private ApiEvent params;
    /**
     * Both lists are null until set, unlike the lists in ApiEvent.
     */
    private ArrayList<Integer> deleted_events;
    private ArrayList<ApiDeletedEventParamsWrapper> deleted_params;
    private int calendar_id;
    /**
     * Defaults to 0, like the id fields.
     */
    private int version;

    public int getCalendar_id() {
        return calendar_id;
    }

    public ArrayList<Integer> getDeleted_events() {
        return deleted_events;
    }

    public ArrayList<ApiDeletedEventParamsWrapper> getDeleted_params() {
        return deleted_params;
    }

    public int getEvent_id() {
        return event_id;
    }

    public ApiEvent getParams() {
        return params;
    }

    public int getVersion() {
        return version;
    }

    public void setCalendar_id(int calendar_id) {
        this.calendar_id = calendar_id;
    }

    public void setDeleted_events(ArrayList<Integer> deleted_events) {
        this.deleted_events = deleted_events;
    }

    public void setDeleted_params(ArrayList<ApiDeletedEventParamsWrapper> deleted_params) {
        this.deleted_params = deleted_params;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public void setParams(ApiEvent params) {
        this.params = params;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
