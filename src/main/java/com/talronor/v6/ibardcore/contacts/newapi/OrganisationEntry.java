package com.talronor.v6.ibardcore.contacts.newapi;

import com.j256.ormlite.field.DatabaseField;

/** A company and job title (CommonDataKinds.Organization). */
public class OrganisationEntry extends ContactDataEntry {

	@DatabaseField
	private String company;

	@DatabaseField
	private String department;

	@DatabaseField
	private String job_description;

	@DatabaseField
	private String office_location;

	@DatabaseField
	private String phonetic_name;

	@DatabaseField
	private String symbol;

	@DatabaseField
	private String title;

	public enum OrganisationType {
		TYPE_CUSTOM(0),
		TYPE_WORK(1),
		TYPE_OTHER(2);

		private final int value;

		OrganisationType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getJob_description() {
		return job_description;
	}

	public void setJob_description(String job_description) {
		this.job_description = job_description;
	}

	public String getOffice_location() {
		return office_location;
	}

	public void setOffice_location(String office_location) {
		this.office_location = office_location;
	}

	public String getPhonetic_name() {
		return phonetic_name;
	}

	public void setPhonetic_name(String phonetic_name) {
		this.phonetic_name = phonetic_name;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	Object[] values() {
		return new Object[] {company, department, job_description, office_location, phonetic_name, symbol, title};
	}
}
