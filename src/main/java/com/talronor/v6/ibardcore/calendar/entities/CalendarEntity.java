/*
 * Mutable base holder for calendar data, extended by Events and CalendarReminders. It carries ids,
 * a hash, a string field map, events keyed by integer, and a list of integer ids to remove.
 * Collections start empty, so getters return null only after a setter is given null. Getters
 * return the live collections, so callers change them in place.
 */
package com.talronor.v6.ibardcore.calendar.entities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CalendarEntity {
    private int id;
    private long iBardId;
    private String hash;
    private HashMap<String, String> fieldsMap = new HashMap<>();
    /**
     * Keyed by integer. Each value is itself a CalendarEntity subclass.
     */
    private HashMap<Integer, Events> events = new HashMap<>();
    private List<Integer> eventsToRemove = new ArrayList<>();

    public HashMap<Integer, Events> getEvents() {
        return events;
    }

    public List<Integer> getEventsToRemove() {
        return eventsToRemove;
    }

    public HashMap<String, String> getFieldsMap() {
        return fieldsMap;
    }

    public String getHash() {
        return hash;
    }

    public int getId() {
        return id;
    }

    public long getiBardId() {
        return iBardId;
    }

    public void setEvents(HashMap<Integer, Events> events) {
        this.events = events;
    }

    public void setEventsToRemove(List<Integer> eventsToRemove) {
        this.eventsToRemove = eventsToRemove;
    }

    public void setFieldsMap(HashMap<String, String> fieldsMap) {
        this.fieldsMap = fieldsMap;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setiBardId(long iBardId) {
        this.iBardId = iBardId;
    }
}
