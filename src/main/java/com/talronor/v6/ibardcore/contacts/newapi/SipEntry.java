package com.talronor.v6.ibardcore.contacts.newapi;

import com.j256.ormlite.field.DatabaseField;

/** A SIP address (CommonDataKinds.SipAddress). */
public class SipEntry extends ContactDataEntry {

	@DatabaseField
	private String sip_address;

	public String getSip_address() {
		return sip_address;
	}

	public void setSip_address(String sip_address) {
		this.sip_address = sip_address;
	}

	@Override
	Object[] values() {
		return new Object[] {sip_address};
	}
}
