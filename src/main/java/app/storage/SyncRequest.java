/*
 * Carries one queued sync job: which object group, which action, a priority that defaults to 0,
 * and whether to send now. Only priority and sendNow can change after construction.
 */
package app.storage;

public class SyncRequest {

	private ObjectType objectType;
	private ActionType action;
	private int priority;
	private boolean sendNow;

	public SyncRequest( ObjectType type, ActionType action, boolean now ) {
		this.objectType = type;
		this.action = action;

		setSendNow( now );
	}

	public int getPriority() {
		return priority;
	}

	public ObjectType getObjectType() {
		return objectType;
	}

	public ActionType getAction() {
		return action;
	}

	public boolean isSendNow() {
		return sendNow;
	}

	public void setPriority( int priority ) {
		this.priority = priority;
	}

	public void setSendNow( boolean sendNow ) {
		this.sendNow = sendNow;
	}

}
