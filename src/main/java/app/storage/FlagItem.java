package app.storage;

/**
 * Sync item carrying one boolean, which stays false until setEnabled is called.
 */
public class FlagItem extends SyncItem {

	private boolean enabled;

	public FlagItem( int type ) {
		super(type);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}


	// A Messages row: enabled is the MMS column.
	public boolean isMms() {
		return isEnabled();
	}
	public void setMms(boolean mms) {
		setEnabled(mms);
	}
}
