/*
 * Holds a numeric code and a GUID string that SyncConnection places into several of the exceptions
 * it throws.
 */
package app.sync.net;

public class ErrorDetails {
	long code;
	String guid;

	public ErrorDetails() {
	}

	public long getCode() {
		return code;
	}

	public String getGuid() {
		return guid;
	}

	public ErrorDetails(long code, String guid) {
		this.code = code;
		this.guid = guid;
	}

}
