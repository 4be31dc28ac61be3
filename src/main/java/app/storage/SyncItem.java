package app.storage;

/**
 * Base for stored sync items. The type is fixed at construction; the timestamp and the dirty and
 * deleted flags stay mutable.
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

}
