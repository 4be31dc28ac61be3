package app.storage;

/**
 * A contact row of BackupDatabase, kept in four int counters. No setter checks ranges or keeps the
 * counters consistent with one another.
 */
public class CounterItem extends SyncItem {

	private int count;
	private int pending;
	private int done;
	private int failed;

	public CounterItem( int type ) {
		super(type);
	}

	public int getPending() {
		return pending;
	}

	public int getCount() {
		return count;
	}

	public int getDone() {
		return done;
	}

	public int getFailed() {
		return failed;
	}

	public void setPending(int pending) {
		this.pending = pending;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setDone(int done) {
		this.done = done;
	}

	public void setFailed(int failed) {
		this.failed = failed;
	}


	// A contact row: _id is the raw contact id, count its provider VERSION, pending its aggregate
	// CONTACT_ID, done the server's contact id and failed the server's version.
	public int getRawContactId() {
		return getId();
	}
	public int getVersionId() {
		return count;
	}
	public void setVersionId(int versionId) {
		this.count = versionId;
	}
	public int getContactId() {
		return pending;
	}
	public void setContactId(int contactId) {
		this.pending = contactId;
	}
	public int getIBardContactId() {
		return done;
	}
	public void setIBardContactId(int iBardContactId) {
		this.done = iBardContactId;
	}
	public void setServerId(int serverId) {
		this.done = serverId;
	}
	/** Marks the contact as one to send. */
	public void setDone(boolean toSend) {
		setToSend(toSend);
	}
	@Override
	public int getIBardVersion() {
		return failed;
	}
	@Override
	public void setIBardVersion(int iBardVersion) {
		this.failed = iBardVersion;
	}
	public int getVersion() {
		return failed;
	}
	public void setVersion(int version) {
		this.failed = version;
	}
}
