package com.talronor.v6.ibardcore.services;

/**
 * Whether IBCWatchService is still starting its observers; cleared when they are registered.
 */
public final class BackupTasksAdapter {
	public static final BackupTasksAdapter INSTANCE = new BackupTasksAdapter();
	private volatile boolean running;

	private BackupTasksAdapter() {
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}
}
