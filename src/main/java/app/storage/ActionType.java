/*
 * Maps each sync action to a fixed int id; valueOf(int) returns the matching constant, or null
 * when none matches.
 */
package app.storage;

public enum ActionType {

	Send(1),
	Get(2),
	Sync(3);

	private int actionId;

	ActionType( int id ) {
		actionId = id;
	}

	public int getActionId() {
		return actionId;
	}

	public static ActionType valueOf( int id ) {
		for ( ActionType type : ActionType.values() ) {
			if ( id == type.getActionId() ) {
				return type;
			}
		}

		return null;
	}

}
