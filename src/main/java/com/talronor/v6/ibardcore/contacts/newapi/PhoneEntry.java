package com.talronor.v6.ibardcore.contacts.newapi;

import com.j256.ormlite.field.DatabaseField;

/** A phone number (ContactsContract.CommonDataKinds.Phone). */
public class PhoneEntry extends ContactDataEntry {

	@DatabaseField
	private String number;

	public enum PhoneType {
		TYPE_CUSTOM(0),
		TYPE_HOME(1),
		TYPE_MOBILE(2),
		TYPE_WORK(3),
		TYPE_OTHER(7);

		private final int value;

		PhoneType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	@Override
	Object[] values() {
		return new Object[] {number};
	}
}
