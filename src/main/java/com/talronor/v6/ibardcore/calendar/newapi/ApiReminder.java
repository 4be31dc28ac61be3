/*
 * Holds a reminder's method and time as strings. It does not override equals, so ApiEvent's
 * Reminders lists match only the same instances.
 */
package com.talronor.v6.ibardcore.calendar.newapi;

public class ApiReminder {
    private String Method;
    private String Time;

    public String getMethod() {
        return Method;
    }

    public String getTime() {
        return Time;
    }

    public void setMethod(String method) {
        Method = method;
    }

    public void setTime(String time) {
        Time = time;
    }

}
