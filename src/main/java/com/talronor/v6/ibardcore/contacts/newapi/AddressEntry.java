package com.talronor.v6.ibardcore.contacts.newapi;

import com.j256.ormlite.field.DatabaseField;

/** A postal address (CommonDataKinds.StructuredPostal). */
public class AddressEntry extends ContactDataEntry {

	@DatabaseField
	private String city;

	@DatabaseField
	private String country;

	@DatabaseField
	private String formatted_address;

	@DatabaseField
	private String neighborhood;

	@DatabaseField
	private String pobox;

	@DatabaseField
	private String postcode;

	@DatabaseField
	private String region;

	@DatabaseField
	private String street;

	public enum AddressType {
		TYPE_CUSTOM(0),
		TYPE_HOME(1),
		TYPE_WORK(2),
		TYPE_OTHER(3);

		private final int value;

		AddressType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getFormatted_address() {
		return formatted_address;
	}

	public void setFormatted_address(String formatted_address) {
		this.formatted_address = formatted_address;
	}

	public String getNeighborhood() {
		return neighborhood;
	}

	public void setNeighborhood(String neighborhood) {
		this.neighborhood = neighborhood;
	}

	public String getPobox() {
		return pobox;
	}

	public void setPobox(String pobox) {
		this.pobox = pobox;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	@Override
	Object[] values() {
		return new Object[] {city, country, formatted_address, neighborhood, pobox, postcode, region, street};
	}
}
