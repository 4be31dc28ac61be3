/*
 * Plain event model with string fields plus attendee, reminder and recurrence parts.
 * differenceEvent compares two instances field by field through reflection. It builds a partial
 * ApiEvent of changed values and a list of cleared field names, packed into an ApiEventWrapper.
 */
package com.talronor.v6.ibardcore.calendar.newapi;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ApiEvent {
    private String AllDayEvent;
    /**
     * Starts as an empty list. A new ApiEvent therefore has non-null Attendees and Reminders while
     * its other fields are null.
     */
    private ArrayList<ApiAttendee> Attendees = new ArrayList<>();
    private String EndDate;
    private String Location;
    private String Notes;
    private String Organizer;
    private ApiRecurrencyRule RecurrencyRule;
    private ArrayList<ApiReminder> Reminders = new ArrayList<>();
    private String StartDate;
    private String Status;
    private String Title;
    private String Url;

    /**
     * Treats this object as the old state and newEvent as the new one. It returns a wrapper whose
     * params hold only fields added or changed in newEvent. Its deleted_params holds one entry
     * with eventId and the names of fields newEvent cleared. Example: old Title "A" with Location
     * "X", new Title "B" with Location null, gives params with Title "B" and deleted fields
     * ["Location"].
     */
    public ApiEventWrapper differenceEvent(ApiEvent newEvent, int eventId) throws IllegalAccessException {
        // Private fields are readable here without setAccessible because the caller is ApiEvent
        // itself. Java does not guarantee the order of the returned array, so deleted names can
        // come in any order.
        Field[] fields = ApiEvent.class.getDeclaredFields();
        ApiEvent newApiEvent = new ApiEvent();
        ApiEventWrapper apiEventWrapper = new ApiEventWrapper();
        ApiDeletedEventParamsWrapper deletedParams = new ApiDeletedEventParamsWrapper();
        deletedParams.setEvent_id(eventId);
        for (Field field : fields) {
            // Set before and null now, so the name is recorded as deleted.
            if (field.get(newEvent) == null && field.get(this) != null) {
                deletedParams.getFields().add(field.getName());
            } else if (field.get(this) == null && field.get(newEvent) != null) {
                field.set(newApiEvent, field.get(newEvent));
            } else if (field.get(this) != null && field.get(newEvent) != null) {
                if (!field.get(this).equals(field.get(newEvent))) {
                    // Unchanged lists stay as the empty lists from the newApiEvent constructor,
                    // not null. Unchanged string fields stay null.
                    field.set(newApiEvent, field.get(newEvent));
                }
            }
        }
        ArrayList<ApiDeletedEventParamsWrapper> deletedParamsList = new ArrayList<>();
        // Always one entry, even when no field was deleted.
        deletedParamsList.add(deletedParams);
        apiEventWrapper.setDeleted_params(deletedParamsList);
        // The wrapper's event_id, calendar_id and version stay 0. eventId is stored only in the
        // deleted-params entry.
        apiEventWrapper.setParams(newApiEvent);
        return apiEventWrapper;
    }

    public String getAllDayEvent() {
        return AllDayEvent;
    }

    public ArrayList<ApiAttendee> getAttendees() {
        return Attendees;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getLocation() {
        return Location;
    }

    public String getNotes() {
        return Notes;
    }

    public String getOrganizer() {
        return Organizer;
    }

    public ApiRecurrencyRule getRecurrencyRule() {
        return RecurrencyRule;
    }

    public ArrayList<ApiReminder> getReminders() {
        return Reminders;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getStatus() {
        return Status;
    }

    public String getTitle() {
        return Title;
    }

    public String getUrl() {
        return Url;
    }

    public void setAllDayEvent(String allDayEvent) {
        AllDayEvent = allDayEvent;
    }

    public void setAttendees(ArrayList<ApiAttendee> attendees) {
        Attendees = attendees;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public void setOrganizer(String organizer) {
        Organizer = organizer;
    }

    public void setRecurrencyRule(ApiRecurrencyRule recurrencyRule) {
        RecurrencyRule = recurrencyRule;
    }

    public void setReminders(ArrayList<ApiReminder> reminders) {
        Reminders = reminders;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
