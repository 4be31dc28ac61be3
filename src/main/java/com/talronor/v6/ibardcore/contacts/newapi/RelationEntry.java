package com.talronor.v6.ibardcore.contacts.newapi;

import com.j256.ormlite.field.DatabaseField;

/** A related person (CommonDataKinds.Relation). */
public class RelationEntry extends ContactDataEntry {

	@DatabaseField
	private String name;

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
