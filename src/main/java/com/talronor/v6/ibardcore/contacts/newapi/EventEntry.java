package com.talronor.v6.ibardcore.contacts.newapi;

import com.j256.ormlite.field.DatabaseField;

/** A dated event such as a birthday (CommonDataKinds.Event). */
public class EventEntry extends ContactDataEntry {

	@DatabaseField
	private String start_date;

	public enum EventType {
		TYPE_CUSTOM(0),
		TYPE_ANNIVERSARY(1),
		TYPE_OTHER(2),
		TYPE_BIRTHDAY(3);

		private final int value;

		EventType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public String getStart_date() {
		return start_date;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	@Override
	Object[] values() {
		return new Object[] {start_date};
	}
}
