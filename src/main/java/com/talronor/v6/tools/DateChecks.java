package com.talronor.v6.tools;

import java.util.Date;

import org.joda.time.LocalDateTime;

/**
 * Each check reads the Date's fields in the default time zone and compares them with the current
 * local time. Results change with the device clock and zone.
 */
public class DateChecks {

    public boolean isBeforeNextDay(Date date) {
        return LocalDateTime.fromDateFields(date).f(LocalDateTime.now().A(1));
    }

    public boolean isBeforeNextWeek(Date date) {
        return LocalDateTime.fromDateFields(date).f(LocalDateTime.now().B(1));
    }

    public boolean isBeforeNextMonth(Date date) {
        return LocalDateTime.fromDateFields(date).f(LocalDateTime.now().C(1));
    }

    public boolean isBeforeNextYear(Date date) {
        return LocalDateTime.fromDateFields(date).f(LocalDateTime.now().D(1));
    }

    public boolean isToday(Date date) {
        LocalDateTime dateToCheck = LocalDateTime.fromDateFields(date);
        LocalDateTime currentDay = LocalDateTime.now();
        return dateToCheck.G().equals(currentDay.G());
    }

    public boolean isYesterday(Date date) {
        LocalDateTime dateToCheck = LocalDateTime.fromDateFields(date);
        LocalDateTime currentDay = LocalDateTime.now().z(1);
        return dateToCheck.G().equals(currentDay.G());
    }

}
