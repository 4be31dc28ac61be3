/*
 * Holds a stored file row: name, description, size, expiry, creation and modification times, and
 * an int of flags. It also carries a parent id and an upload progress counter. Files-row accessors
 * alias these fields: path is name, display name is description, the add and modification dates
 * are created and modified, and type is flags. getType overrides the base, so it returns the file
 * type, while the constructor's value stays reachable through getId.
 */
package app.storage;

public class RecordItem extends SyncItem {

	public static int MODE_FIRST = 1;
	public static int MODE_SECOND = 2;
	public static int MODE_THIRD = 3;

	private String description;
	private String name;
	private long size;
	private long expires;
	private long created;
	private long modified;
	private int flags;

	public RecordItem( int type ) {
		super(type);
	}

	public long getModified() {
		return modified;
	}
	public String getDescription() {
		return description;
	}
	public String getName() {
		return name;
	}
	public long getSize() {
		return size;
	}
	public long getExpires() {
		return expires;
	}
	public long getCreated() {
		return created;
	}
	public int getFlags() {
		return flags;
	}
	public void setModified(long modified) {
		this.modified = modified;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSize(long size) {
		this.size = size;
	}
	public void setExpires(long expires) {
		this.expires = expires;
	}
	public void setCreated(long created) {
		this.created = created;
	}
	public void setFlags(int flags) {
		this.flags = flags;
	}


	/** Type column of an image (Files.Type: 0 file, 1 photo, 2 music, 3 film). */
	public static final int TYPE_IMAGE = 1;

	// A Files row: name is the Path, description the DisplayName, created the AddDate, modified
	// the ModificationDate and flags the Type.
	private int parentId;

	public String getPath() {
		return name;
	}
	public void setPath(String path) {
		this.name = path;
	}
	public String getDisplayName() {
		return description;
	}
	public void setDisplayName(String displayName) {
		this.description = displayName;
	}
	public int getAddDate() {
		// Narrows the long to int, so a value above the int range wraps; for example, 3000000000L
		// reads back as -1294967296.
		return (int) created;
	}
	public void setAddDate(int addDate) {
		// An int date widens into the long field with no loss, so this setter and getAddDate
		// round-trip exactly.
		this.created = addDate;
	}
	public int getModificationDate() {
		return (int) modified;
	}
	public void setModificationDate(int modificationDate) {
		this.modified = modificationDate;
	}
	@Override
	public int getType() {
		return flags;
	}
	public void setType(int type) {
		this.flags = type;
	}
	public int getParentId() {
		return parentId;
	}
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	// Bytes of the file already uploaded, while an upload runs; not stored.
	private long bytesDone;

	public long getBytesDone() {
		return bytesDone;
	}
	public void setBytesDone(long bytesDone) {
		this.bytesDone = bytesDone;
	}
}
