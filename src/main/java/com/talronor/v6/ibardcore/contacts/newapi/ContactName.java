package com.talronor.v6.ibardcore.contacts.newapi;

import com.j256.ormlite.field.DatabaseField;

/** The structured name of a contact (ContactsContract.CommonDataKinds.StructuredName). */
public class ContactName {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(foreign = true)
	private ContactRecord contact;

	@DatabaseField
	private String display_name;

	@DatabaseField
	private String given_name;

	@DatabaseField
	private String family_name;

	@DatabaseField
	private String middle_name;

	@DatabaseField
	private String phonetic_given_name;

	@DatabaseField
	private String phonetic_middle_name;

	@DatabaseField
	private String phonetic_family_name;

	@DatabaseField
	private String prefix;

	@DatabaseField
	private String suffix;

	public void setContact(ContactRecord contact) {
		this.contact = contact;
	}

	public String getDisplay_name() {
		return display_name;
	}

	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}

	public String getGiven_name() {
		return given_name;
	}

	public void setGiven_name(String given_name) {
		this.given_name = given_name;
	}

	public String getFamily_name() {
		return family_name;
	}

	public void setFamily_name(String family_name) {
		this.family_name = family_name;
	}

	public String getMiddle_name() {
		return middle_name;
	}

	public void setMiddle_name(String middle_name) {
		this.middle_name = middle_name;
	}

	public String getPhonetic_given_name() {
		return phonetic_given_name;
	}

	public void setPhonetic_given_name(String phonetic_given_name) {
		this.phonetic_given_name = phonetic_given_name;
	}

	public String getPhonetic_middle_name() {
		return phonetic_middle_name;
	}

	public void setPhonetic_middle_name(String phonetic_middle_name) {
		this.phonetic_middle_name = phonetic_middle_name;
	}

	public String getPhonetic_family_name() {
		return phonetic_family_name;
	}

	public void setPhonetic_family_name(String phonetic_family_name) {
		this.phonetic_family_name = phonetic_family_name;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
}
