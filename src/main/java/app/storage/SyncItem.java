package app.storage;

/**
 * Base for the rows BackupDatabase keeps per group. The value fixed at construction is the row's
 * _id; the timestamp and the dirty (to send) and deleted (to delete) flags stay mutable.
 */
public abstract class SyncItem {

	private int type;
	private long lastModified;
	private boolean dirty;
	private boolean deleted;
	
	SyncItem( int type ) {
		this.type = type;
	}
	
	public long getLastModified() {
		return lastModified;
	}
	public int getType() {
		return type;
	}
	public boolean isDirty() {
		return dirty;
	}
	public boolean isDeleted() {
		return deleted;
	}
	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}


	// Columns of the BackupDatabase row: the constructor's value is the row's _id, dirty is
	// ToSend and deleted is ToDelete.
	private int iBardId;
	private int iBardVersion;
	private String hash;

	public int getId() {
		return type;
	}
	public boolean isToSend() {
		return dirty;
	}
	public void setToSend(boolean toSend) {
		this.dirty = toSend;
	}
	public void setModified(boolean modified) {
		this.dirty = modified;
	}
	public boolean isToDelete() {
		return deleted;
	}
	public void setToDelete(boolean toDelete) {
		this.deleted = toDelete;
	}
	public int getIBardId() {
		return iBardId;
	}
	public void setIBardId(int iBardId) {
		this.iBardId = iBardId;
	}
	public int getIBardVersion() {
		return iBardVersion;
	}
	public void setIBardVersion(int iBardVersion) {
		this.iBardVersion = iBardVersion;
	}
	public String getHash() {
		return hash;
	}
	public void setHash(String hash) {
		this.hash = hash;
	}
}
