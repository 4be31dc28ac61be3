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
	/**
	 * Takes an int, which is widened into the long field that getSize returns.
	 */
	public void setSize(int size) {
		this.size = size;
	}


	// A Calendars row has no more columns than the base; the calendar id is the row's _id.
	public int getCalendarId() {
		return getId();
	}
}
