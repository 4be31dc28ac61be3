/*
 * Subclass of CalendarEntity with no members of its own, used as the element type of an event's
 * reminder list.
 */
package com.talronor.v6.ibardcore.calendar.entities;

public class CalendarReminders extends CalendarEntity {
}
