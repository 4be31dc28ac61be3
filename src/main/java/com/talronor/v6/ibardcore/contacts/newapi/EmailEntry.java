package com.talronor.v6.ibardcore.contacts.newapi;

import com.j256.ormlite.field.DatabaseField;

/** An e-mail address (CommonDataKinds.Email). */
public class EmailEntry extends ContactDataEntry {

	@DatabaseField
	private String address;

	public enum EmailType {
		TYPE_CUSTOM(0),
		TYPE_HOME(1),
		TYPE_WORK(2),
		TYPE_OTHER(3),
		TYPE_MOBILE(4);

		private final int value;

		EmailType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	@Override
	Object[] values() {
		return new Object[] {address};
	}
}
