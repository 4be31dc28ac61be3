/*
 * CalendarEntity for one event. It adds attendee and reminder lists, both starting empty and
 * returned live, and the id of the owning calendar.
 */
package com.talronor.v6.ibardcore.calendar.entities;

import java.util.ArrayList;
import java.util.List;

public class Events extends CalendarEntity {
    private List<Attendees> attendees = new ArrayList<>();
    private List<CalendarReminders> reminders = new ArrayList<>();
    /**
     * Stays 0 until setCalendarId is called.
     */
    private long calendarId;


    public List<Attendees> getAttendees() {
        return attendees;
    }

    public long getCalendarId() {
        return calendarId;
    }

    public List<CalendarReminders> getReminders() {
        return reminders;
    }

    public void setAttendees(List<Attendees> attendees) {
        this.attendees = attendees;
    }

    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }

    public void setReminders(List<CalendarReminders> reminders) {
        this.reminders = reminders;
    }
}
