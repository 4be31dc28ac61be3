/*
 * ORMLite entity stored in the "calendars" table. It holds display properties, account type and
 * visibility, plus a foreign collection of its Events. The generated id is the row key, and
 * calendarId is a separate stored value that setCalendarId sets.
 */
package com.talronor.v6.ibardcore.calendar.newapi;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;

@DatabaseTable(tableName = "calendars")
public class Calendar {
    /**
     * Row key assigned by the database. It is separate from calendarId.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(canBeNull = true)
    private int calendarId;
    @DatabaseField(canBeNull = true)
    private int calendar_color;
    @DatabaseField(canBeNull = true)
    private String calendar_display_name;
    @DatabaseField(canBeNull = true)
    private boolean can_organizer_respond;
    @DatabaseField(canBeNull = true)
    private String name;
    @DatabaseField(canBeNull = true)
    private String account_type;
    @DatabaseField(canBeNull = true)
    private boolean visible;
    /**
     * When read from the database, ORMLite supplies a lazy collection that queries events only as
     * it is iterated. The ArrayList initializer serves objects built in code.
     */
    @ForeignCollectionField(eager = false)
    private Collection<Event> events = new ArrayList<>();

    public String getAccount_type() {
        return account_type;
    }

    public int getCalendarId() {
        return calendarId;
    }

    public int getCalendar_color() {
        return calendar_color;
    }

    public String getCalendar_display_name() {
        return calendar_display_name;
    }

    /**
     * Returns the live collection, so changes go straight to this calendar's events.
     */
    public Collection<Event> getEvents() {
        return events;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCan_organizer_respond() {
        return can_organizer_respond;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }

    public void setCalendar_color(int calendar_color) {
        this.calendar_color = calendar_color;
    }

    public void setCalendar_display_name(String calendar_display_name) {
        this.calendar_display_name = calendar_display_name;
    }

    public void setCan_organizer_respond(boolean can_organizer_respond) {
        this.can_organizer_respond = can_organizer_respond;
    }

    public void setEvents(Collection<Event> events) {
        this.events = events;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
