package com.talronor.v6.ibardcore.calendar.entities;

/**
 * One attendee of an event, read from CalendarContract.Attendees as its column map.
 */
public class Attendees extends CalendarEntity {
}
