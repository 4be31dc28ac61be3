/*
 * Serializable holder for one file or folder entry: most attributes are public fields, while id,
 * stringId, revision and parameter are private behind accessors. equals and hashCode use the same
 * full field set, including imageUrl and the image extension array compared by content. Two
 * containers therefore match only when all of these agree.
 */
package device;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public class FileContainer implements Serializable{

    public String name;
    public String shortName;
    /**
     * 1 marks a folder; isFolder treats any other value, including the default 0, as a file.
     */
    public int folder;
    public long fileSize;
    public String extension;
    public int position;
    public String shareType;
    public boolean encrypted;
    public boolean damaged =false;
    public String modificationDate;
    public String addDate;

    public String[] getImageExtensions() {
        return imageExtensions;
    }

    /**
     * Lower-case extensions without dots. getImageExtensions returns this same array, so a caller
     * that edits it changes it for this object and for its equals and hashCode.
     */
    private String[] imageExtensions= {"jpg","jpeg","png","gif"};
    private String imageUrl = null;

    /**
     * stringId, when set, takes precedence over the numeric id
     */
    public long getId() {
        // A non-null stringId must be a decimal long, or Long.valueOf throws
        // NumberFormatException; e.g. stringId "42" with id 7 returns 42.
        if (stringId != null) {
            return Long.valueOf(stringId);
        }
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getRevision() {
        return revision;
    }

    public boolean isFolder(){
        return folder == 1;
    }
    public void setId(long id) {
        this.id = id;
    }

    public void setParameter(int parameter) {
        this.parameter = parameter;
    }

    public void setRevision(int revision) {
        this.revision = revision;
    }

    /**
     * parameter and stringId have no getters here, yet both count in equals, hashCode and
     * toString.
     */
    private int parameter;
    private long id;
    private String stringId;
    private int revision;
    public long parentId;
    public boolean writable;

    @Override
    public boolean equals(Object o){
        if (this == o) return true;
        if (!(o instanceof FileContainer)) return false;
        FileContainer that = (FileContainer) o;
        // Primitive fields are compared first, then references null-safely through Objects.equals;
        // the array goes through Arrays.equals, so two distinct arrays with the same entries still
        // match.
        return  folder == that.folder &&
                fileSize == that.fileSize &&
                position == that.position &&
                encrypted == that.encrypted&&
                damaged == that.damaged&&
                revision == that.revision&&
                parentId == that.parentId&&
                writable == that.writable&&
                parameter == that.parameter&&
                id == that.id &&
                Objects.equals(name, that.name) &&
                Objects.equals(shortName, that.shortName) &&
                Objects.equals(extension, that.extension) &&
                Objects.equals(shareType, that.shareType)  &&
                Objects.equals(modificationDate, that.modificationDate)&&
                Objects.equals(addDate, that.addDate)&&
                Arrays.equals(imageExtensions, that.imageExtensions) &&
                Objects.equals(imageUrl, that.imageUrl) &&
                Objects.equals(stringId, that.stringId);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes the array by content, matching Arrays.equals in equals; passing
        // the array into Objects.hash would hash its identity instead.
        int result = Objects.hash(name, shortName, folder, fileSize, extension, position, shareType,
                encrypted, damaged, modificationDate, addDate, imageUrl, parameter, id, stringId,
                revision, parentId, writable);
        result = 31 * result + Arrays.hashCode(imageExtensions);
        return result;
    }

    @Override
    public String toString() {
        // folder is printed as the raw int under the label isFolder, so a folder shows as
        // isFolder=1.
        return "FileContainer{" +
                " name='" + name + '\'' +
                ", shortName='" + shortName + '\'' +
                ", isFolder=" + folder +
                ", fileSize=" + fileSize +
                ", extension='" + extension + '\'' +
                ", position=" + position +
                ", sharetype='" + shareType + '\'' +
                ", encrypted=" + encrypted +
                ", damaged=" + damaged +
                ", modificationDate='" + modificationDate + '\'' +
                ", addDate='" + addDate + '\'' +
                ", imageURL='" + imageUrl + '\''+
                ", parameter=" + parameter +
                ", id=" + id +
                ", stringId='" + stringId + '\'' +
                ", revision=" + revision +
                ", parentId=" + parentId +
                ", writable=" + writable +
                '}';
    }
}
