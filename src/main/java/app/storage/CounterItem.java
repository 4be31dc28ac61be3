package app.storage;

/**
 * Holder for four int counters. No setter checks ranges or keeps the counters consistent with one
 * another.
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

}
