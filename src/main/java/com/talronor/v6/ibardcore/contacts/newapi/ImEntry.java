package com.talronor.v6.ibardcore.contacts.newapi;

import com.j256.ormlite.field.DatabaseField;

/** An instant-messaging handle (CommonDataKinds.Im). */
public class ImEntry extends ContactDataEntry {

	@DatabaseField
	private String data;

	@DatabaseField
	private String custom_protocol;

	@DatabaseField
	private int protocol;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getCustom_protocol() {
		return custom_protocol;
	}

	public void setCustom_protocol(String custom_protocol) {
		this.custom_protocol = custom_protocol;
	}

	public int getProtocol() {
		return protocol;
	}

	public void setProtocol(int protocol) {
		this.protocol = protocol;
	}

	@Override
	Object[] values() {
		return new Object[] {data, custom_protocol, protocol};
	}
}
