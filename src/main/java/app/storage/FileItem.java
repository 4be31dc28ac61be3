/*
 * Holds a synced item's title, timestamp and status, and maps Events-row accessors onto those
 * fields and the SyncItem base. The hash shares the title field and the calendar id is kept in the
 * long timestamp. The pending, synced and send flags all write the same base flag.
 */
package app.storage;

public class FileItem extends SyncItem {

	private String title;
	private long timestamp;
	private int status;

	public FileItem( int type ) {
		super(type);
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	public String getTitle() {
		return title;
	}
	public int getStatus() {
		return status;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setStatus(int status) {
		this.status = status;
	}


	// An Events row: title holds its Hash, timestamp the local calendar the event belongs to.
	@Override
	public String getHash() {
		return title;
	}
	@Override
	public void setHash(String hash) {
		this.title = hash;
	}
	public void setSynced(boolean synced) {
		setToSend(synced);
	}
	public void setVersion(int version) {
		setIBardVersion(version);
	}
	public int getCalendarId() {
		// Narrows the long to int, so a timestamp set above the int range through setTimestamp
		// reads back wrapped.
		return (int) timestamp;
	}
	public void setCalendarId(int calendarId) {
		this.timestamp = calendarId;
	}
	public int getLocalId() {
		return getId();
	}
	public int getLocalEventId() {
		return getId();
	}
	public int getRemoteId() {
		return getIBardId();
	}
	public int getVersion() {
		return getIBardVersion();
	}
	public boolean isPending() {
		return isToSend();
	}
	public void setPending(boolean pending) {
		setToSend(pending);
	}
}
