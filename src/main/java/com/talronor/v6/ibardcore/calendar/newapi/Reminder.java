/*
 * Stores one reminder row for an Event, holding a minutes value and a delivery method kept as an
 * enum. Event exchanges the method's numeric value with the API as text.
 */
package com.talronor.v6.ibardcore.calendar.newapi;

import com.j256.ormlite.field.DatabaseField;

public class Reminder {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(canBeNull = true)
	private int minutes;

	@DatabaseField(canBeNull = true)
	private ReminderMethodType method;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
	protected Event event;
    
    /**
     * Each constant's value equals its ordinal, and setMethod relies on this.
     */
    public enum ReminderMethodType{
    	
    	METHOD_DEFAULT (0), /*Default method.*/
    	METHOD_ALERT (1), /*Alert method.*/
    	METHOD_EMAIL (2), /*Email method.*/
    	METHOD_SMS (3), /*SMS text message method.*/
    	METHOD_ALARM(4);
    	
    	 ReminderMethodType(int value) {
    		this._value = value;
    	}

    	private int _value;

    	public int getValue() {
    		return _value;
    	} 
    	
    }
    

	public Event getEvent() {
		return event;
	}

	public int getId() {
		return id;
	}

	public ReminderMethodType getMethod() {
		return method;
	}

	public int getMinutes() {
		return minutes;
	}

	public void setEvent(Event event) {
		this.event = event;
	}

	/**
	 * The number is used as an index into values(), so 2 selects METHOD_EMAIL. A number outside 0
	 * to 4 throws ArrayIndexOutOfBoundsException.
	 */
	public void setMethod(int index) {
		method = ReminderMethodType.values()[index];
		
	}

	public void setMinutes(int minutes) {
		this.minutes = minutes;
	}

}
