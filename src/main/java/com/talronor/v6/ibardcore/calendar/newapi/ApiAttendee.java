/*
 * Holds an attendee's email and display name, used as elements of ApiEvent's Attendees list. It
 * does not override equals, so list comparisons treat two attendees as equal only when they are
 * the same object.
 */
package com.talronor.v6.ibardcore.calendar.newapi;

public class ApiAttendee {
    private String Email;
    private String DisplayName;

    public String getDisplayName() {
        return DisplayName;
    }

    public String getEmail() {
        return Email;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public void setEmail(String email) {
        Email = email;
    }

}
