/*
 * Answers whether a Date lies within a period before now, or falls on today's or yesterday's
 * calendar date, comparing local date-times in the device's default time zone through Joda
 * LocalDateTime.
 */
package com.talronor.v6.tools;

import java.util.Date;

import org.joda.time.LocalDateTime;

public class DateChecks {

    /**
     * True while now is earlier than the date plus one day: for a date of Monday 10:00 it stays
     * true until Tuesday 10:00, and it is always true for future dates.
     */
    public boolean isBeforeNextDay(Date date) {
        return LocalDateTime.now().isBefore(LocalDateTime.fromDateFields(date).plusDays(1));
    }

    public boolean isBeforeNextWeek(Date date) {
        return LocalDateTime.now().isBefore(LocalDateTime.fromDateFields(date).plusWeeks(1));
    }

    public boolean isBeforeNextMonth(Date date) {
        return LocalDateTime.now().isBefore(LocalDateTime.fromDateFields(date).plusMonths(1));
    }

    public boolean isBeforeNextYear(Date date) {
        return LocalDateTime.now().isBefore(LocalDateTime.fromDateFields(date).plusYears(1));
    }

    public boolean isToday(Date date) {
        LocalDateTime dateToCheck = LocalDateTime.fromDateFields(date);
        LocalDateTime currentDay = LocalDateTime.now();
        return dateToCheck.toLocalDate().equals(currentDay.toLocalDate());
    }

    public boolean isYesterday(Date date) {
        LocalDateTime dateToCheck = LocalDateTime.fromDateFields(date);
        LocalDateTime currentDay = LocalDateTime.now().minusDays(1);
        return dateToCheck.toLocalDate().equals(currentDay.toLocalDate());
    }

}
