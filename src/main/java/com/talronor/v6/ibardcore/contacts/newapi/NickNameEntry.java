package com.talronor.v6.ibardcore.contacts.newapi;

import com.j256.ormlite.field.DatabaseField;

/** A nickname (CommonDataKinds.Nickname). */
public class NickNameEntry extends ContactDataEntry {

	@DatabaseField
	private String name;

	public enum NickNameType {
		TYPE_CUSTOM(0),
		TYPE_DEFAULT(1);

		private final int value;

		NickNameType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	Object[] values() {
		return new Object[] {name};
	}
}
