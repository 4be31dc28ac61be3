package com.talronor.v6.ibardcore.contacts.newapi;

import com.j256.ormlite.field.DatabaseField;

import java.util.Arrays;

/**
 * Shared columns of the data rows stored with a {@link ContactRecord} (one table per kind): the
 * owning contact and the provider's TYPE and LABEL. Two entries are equal when their kind and
 * data columns are, so one provider row read twice is kept once.
 */
abstract class ContactDataEntry {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(foreign = true)
	private ContactRecord contact;

	@DatabaseField
	private int type;

	@DatabaseField
	private String label;

	/** The data columns that make two entries the same. */
	abstract Object[] values();

	public int getId() {
		return id;
	}

	public ContactRecord getContact() {
		return contact;
	}

	public void setContact(ContactRecord contact) {
		this.contact = contact;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	@Override
	public boolean equals(Object other) {
		return other != null && other.getClass() == getClass() && type == ((ContactDataEntry) other).type
				&& Arrays.equals(values(), ((ContactDataEntry) other).values());
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(values()) * 31 + type;
	}
}
