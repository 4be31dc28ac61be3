package com.talronor.v6.ibardcore.contacts.newapi;

import com.j256.ormlite.field.DatabaseField;

/** A web address (CommonDataKinds.Website). */
public class WebsiteEntry extends ContactDataEntry {

	@DatabaseField
	private String url;

	public enum WebsiteType {
		TYPE_CUSTOM(0),
		TYPE_OTHER(7);

		private final int value;

		WebsiteType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	Object[] values() {
		return new Object[] {url};
	}
}
