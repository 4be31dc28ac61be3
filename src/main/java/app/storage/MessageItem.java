/*
 * Holds a message's text and size. For a Calendars row, the calendar id maps onto the base server
 * id and the local id onto the row id fixed at construction.
 */
package app.storage;

public class MessageItem extends SyncItem {

	private String text;
	private long size;

	public MessageItem( int type ) {
		super(type);
	}

	public String getText() {
		return text;
	}

	public long getSize() {
		return size;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setSize(int size) {
		this.size = size;
	}


	// A Calendars row: _id is the local calendar, IBardId the server's calendar id.
	public int getCalendarId() {
		return getIBardId();
	}
	public void setCalendarId(int calendarId) {
		setIBardId(calendarId);
	}
	public int getLocalId() {
		return getId();
	}
	public int getVersion() {
		return getIBardVersion();
	}
	public void setPending(boolean pending) {
		setToSend(pending);
	}
}
