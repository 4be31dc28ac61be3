/*
 * Maps each backup kind to a fixed numeric id; valueOf(int) scans all constants and returns null
 * for an unknown id.
 */
package device;

public enum BackupType {
	Backup(1), FirstBackup(2), Sync(3), FileBackup(4), Download(5);

	private int objectId;

	BackupType(int id){
		this.objectId = id;
	}

	public int getId(){
		return objectId;
	}

	public static BackupType valueOf(int id){
		for(BackupType t: BackupType.values()){
			if(id == t.getId()){
				return t;
			}
		}
		return null;
	}
}
