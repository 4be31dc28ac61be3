/*
 * Maps each synced object group to a fixed int id from 1 to 9; valueOf(int) returns the match, or
 * null otherwise.
 */
package app.storage;

public enum ObjectType {

	Message(1),
	Calendar(2),
	Contact(3),
	File(4),
	Photo(5),
	Film(6),
	Music(7),
	Setting(8),
	APN(9);

	private int objectId;

	ObjectType( int id ) {
		objectId = id;
	}

	public int getObjectId() {
		return objectId;
	}

	public static ObjectType valueOf( int id ) {
		for ( ObjectType type : ObjectType.values() ) {
			if ( id == type.getObjectId() ) {
				return type;
			}
		}

		return null;
	}

}
