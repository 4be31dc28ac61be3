/*
 * Persists a calendar event as an ORMLite row and converts it to and from the ApiEvent transport
 * object. fromApiEvent copies only the non-null or non-empty parts of an ApiEvent onto this
 * instance, parsing text dates into epoch milliseconds. toApiEvent builds a fresh ApiEvent from
 * the fields, formatting the times back to text with the same pattern. Attendees and reminders sit
 * in lazily loaded child collections that both conversions rebuild as whole lists, and recurrence
 * is carried as two plain strings.
 */
package com.talronor.v6.ibardcore.calendar.newapi;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public class Event{

	/**
	 * Database key generated on insert; eventId is a separate value that only setEventId changes.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(canBeNull = true)
	private int eventId;

	@DatabaseField(canBeNull=true)
	private String rdate;
	
	@DatabaseField(canBeNull=true)
	private String rrule;

	@DatabaseField
	private String title;

	@DatabaseField(canBeNull = true)
	private boolean all_day;
	
	/**
	 * Start and end are milliseconds since the epoch, as produced by Date.getTime in fromApiEvent;
	 * dtend stays 0 until something sets it.
	 */
	@DatabaseField 
	private long dtstart;
	
	@DatabaseField(canBeNull = true)
	private long dtend;
	
	@DatabaseField(canBeNull = true)
	private String event_location;
	
	@DatabaseField(canBeNull = true)
	private String description;

    /**
     * Because of foreignAutoRefresh, ORMLite loads the referenced Calendar whenever this event is
     * read.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
	protected Calendar calendar;
		
	/**
	 * The ArrayList initialisers serve events built in memory; rows read from the database get
	 * lazily loaded collections instead, since eager is false.
	 */
	@ForeignCollectionField(eager = false)
	private Collection<Attendee> attendees = new ArrayList<Attendee>();
	
	@ForeignCollectionField(eager = false)
	private Collection<Reminder> reminders = new ArrayList<Reminder>();
	
	public Collection<Attendee> getAttendees() {
		return attendees;
	}
	
	public Calendar getCalendar() {
		return calendar;
	}
	
	public String getDescription() {
		return description;
	}
		
	public long getDtend() {
		return dtend;
	}

	public long getDtstart() {
		return dtstart;
	}
	
	public int getEventId() {
		return eventId;
	}
	
	public String getEvent_location() {
		return event_location;
	}

	public int getId() {
		return id;
	}

	public String getRdate() {
		return rdate;
	}

	public Collection<Reminder> getReminders() {
		return reminders;
	}

	public String getRrule() {
		return rrule;
	}
	

	public String getTitle() {
		return title;
	}
	
	public boolean isAll_day() {
		return all_day;
	}
	
	public void setAll_day(boolean all_day) {
		this.all_day = all_day;
	}
	
	public void setAttendees(Collection<Attendee> attendees) {
		this.attendees = attendees;
	}
	
	public void setCalendar(Calendar calendar) {
		this.calendar = calendar;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setDtend(long dtend) {
		this.dtend = dtend;
	}
	
	public void setDtstart(long dtstart) {
		this.dtstart = dtstart;
	}
	
	public void setEventId(int eventId) {
		this.eventId = eventId;
	}
	
	public void setEvent_location(String event_location) {
		this.event_location = event_location;
	}
	
	public void setRdate(String rdate) {
		this.rdate = rdate;
	}
	
	public void setReminders(Collection<Reminder> reminders) {
		this.reminders = reminders;
	}
	
	public void setRrule(String rrule) {
		this.rrule = rrule;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public void fromApiEvent(ApiEvent apiEvent){
		
		// Only "1" counts as all-day; any other non-null text, such as "true", sets false, and
		// null leaves the flag unchanged.
		if(apiEvent.getAllDayEvent()!=null)
		this.all_day = apiEvent.getAllDayEvent().equals("1") ? true : false;
		if(apiEvent.getEndDate() !=null){
			// The text is parsed in the JVM's default time zone, so the same string gives
			// different millisecond values on hosts in different zones. A malformed string throws
			// IllegalArgumentException after the all-day flag has already been updated.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date endDate;
			try {
				endDate = sdf.parse(apiEvent.getEndDate());
				this.dtend = endDate.getTime();
			} catch (ParseException e) {
				throw new IllegalArgumentException("Unparseable end date: " + apiEvent.getEndDate(), e);
			}
			
		}
		if(apiEvent.getStartDate() !=null){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date startDate;
			try {
				startDate = sdf.parse(apiEvent.getStartDate());
				this.dtstart = startDate.getTime();
			} catch (ParseException e) {
				throw new IllegalArgumentException("Unparseable start date: " + apiEvent.getStartDate(), e);
			}
			
		}
		if(apiEvent.getLocation()!=null)
		this.event_location = apiEvent.getLocation();
		
		if(apiEvent.getNotes()!=null)
		this.description = apiEvent.getNotes();
		
		if(apiEvent.getTitle()!=null)
		this.title = apiEvent.getTitle();
		
		// A non-empty API list replaces the stored attendees entirely; an empty one keeps the
		// existing collection untouched.
		if(apiEvent.getAttendees().size()>0){
			this.setAttendees(new ArrayList<Attendee>());
			for(ApiAttendee apiAtendee: apiEvent.getAttendees()){
				Attendee a = new Attendee();
				a.setAttendee_email(apiAtendee.getEmail());
				a.setAttendee_name(apiAtendee.getDisplayName());
				// The organizer is found by comparing the organizer name with each attendee's
				// display name, and only matching attendees get a relationship set.
				if(apiEvent.getOrganizer()!=null&&apiEvent.getOrganizer().equals(apiAtendee.getDisplayName())){
					a.setAttendee_relationship(Attendee.AttendeeRelationshipType.RELATIONSHIP_ORGANIZER.getValue());
				}
				this.getAttendees().add(a);
			}
		
		}
		if(apiEvent.getReminders().size()>0){
			this.setReminders(new ArrayList<Reminder>());
			for(ApiReminder apiReminder: apiEvent.getReminders()){
				Reminder r = new Reminder();
				// Method and time arrive as numeric strings, and Integer.valueOf throws
				// NumberFormatException on anything else. The method number is then used as a
				// position in ReminderMethodType.
				r.setMethod(Integer.valueOf(apiReminder.getMethod()));
				r.setMinutes(Integer.valueOf(apiReminder.getTime()));
				this.getReminders().add(r);
			}
		}
		// The rule's type string is stored as rrule and its end date as rdate, without further
		// parsing.
		if(apiEvent.getRecurrencyRule()!=null){
			this.rrule = apiEvent.getRecurrencyRule().getType();
		
			this.rdate = apiEvent.getRecurrencyRule().getEndDate();
		}
	}
	public ApiEvent toApiEvent(){
		
		ApiEvent apiEvent = new ApiEvent();
		// Unlike fromApiEvent, the times and text fields are written unconditionally, so an unset
		// dtend of 0 is formatted as the epoch instant in the local zone.
		apiEvent.setAllDayEvent(this.all_day ? "1" : "0");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String startDate = sdf.format(new Date(this.dtstart));
		String endDate = sdf.format(new Date(this.dtend));
		
		apiEvent.setStartDate(startDate);
		apiEvent.setEndDate(String.valueOf(endDate));
		apiEvent.setLocation(this.event_location);
		apiEvent.setNotes(this.description);
		apiEvent.setTitle(this.title);
		if(this.getAttendees().size()>0){
			ArrayList<ApiAttendee> apiAttendees = new ArrayList<ApiAttendee>();
			for(Attendee a: this.getAttendees()){
				ApiAttendee apiAttendee = new ApiAttendee();
				// If several attendees hold the organizer relationship, the last one iterated sets
				// the organizer name.
				if(a.getAttendee_relationship()==Attendee.AttendeeRelationshipType.RELATIONSHIP_ORGANIZER){
					apiEvent.setOrganizer(a.getAttendee_name());
				}
				apiAttendee.setDisplayName(a.getAttendee_name());
				apiAttendee.setEmail(a.getAttendee_email());
				apiAttendees.add(apiAttendee);
			}
			apiEvent.setAttendees(apiAttendees);
		}
		if(this.getReminders().size()>0){
			ArrayList<ApiReminder> apiReminders = new ArrayList<ApiReminder>();
			for(Reminder r: this.getReminders()){
				ApiReminder apiReminder = new ApiReminder();
				
				apiReminder.setTime(String.valueOf(r.getMinutes()));
				// The reminder method is sent as its numeric value, the same number that
				// fromApiEvent accepts.
				apiReminder.setMethod(String.valueOf(r.getMethod().getValue()));
				apiReminders.add(apiReminder);
			}
			apiEvent.setReminders(apiReminders);
		}
		// Recurrence is sent only when rrule is set; an rdate without an rrule is not sent.
		if(this.getRrule()!=null){
			ApiRecurrencyRule apiRecurrencyRule = new ApiRecurrencyRule();
			apiRecurrencyRule.setType(this.getRrule());
			apiRecurrencyRule.setEndDate(this.getRdate());
			apiEvent.setRecurrencyRule(apiRecurrencyRule);
		}
		return apiEvent;
	}
	
}
