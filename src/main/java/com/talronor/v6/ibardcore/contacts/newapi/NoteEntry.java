package com.talronor.v6.ibardcore.contacts.newapi;

import com.j256.ormlite.field.DatabaseField;

/** A free-text note (CommonDataKinds.Note). */
public class NoteEntry extends ContactDataEntry {

	@DatabaseField
	private String note;

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	@Override
	Object[] values() {
		return new Object[] {note};
	}
}
