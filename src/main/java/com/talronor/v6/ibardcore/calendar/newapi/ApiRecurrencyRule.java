/*
 * Holds a recurrence's end date and type as strings, null until set. With no equals override,
 * differenceEvent sees two rules as equal only if they are the same object.
 */
package com.talronor.v6.ibardcore.calendar.newapi;

public class ApiRecurrencyRule {
    private String EndDate;
    private String Type;

    public String getEndDate() {
        return EndDate;
    }

    public String getType() {
        return Type;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setType(String type) {
        Type = type;
    }
}
