package app.rsync.packets;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import com.talronor.rsync.communication.packages.PackageCode;
import com.talronor.rsync.communication.packages.Packet;

public abstract class FilePackage extends BasePackage {
    private String path;
    public String getPath() {
        return path;
    }
    public void setPath(String path) {
        this.path = path;
    }

    private byte attributes = 0;
    private long modifiedTime;
    private byte fileType;
    private boolean isNewVersion = false;

    public FilePackage(PackageCode type, String path, long modifiedTime, byte fileType, byte attributes, boolean isNewVersion) {
        super(type);

        this.setPath(path);
        this.modifiedTime = modifiedTime;
        this.fileType = fileType;
        this.attributes = attributes;
        this.isNewVersion = isNewVersion;
    }

    public Packet toPacket() {
        Packet packet = new Packet(getType());

        // Ticki liczone są od 1 stycznia roku 1, więc do czasu od 1970 roku dodajemy 621355968000000000 ticków
        // (w milisekundach) oraz przesunięcie lokalnej strefy czasowej, z czasem letnim włącznie.

        TimeZone timeZone = Calendar.getInstance().getTimeZone();
        // DST is decided from modifiedTime, not from the current date.
        boolean daylightTime = timeZone.inDaylightTime(new Date(this.modifiedTime));
        int timeOffset = 0;
        if (daylightTime) {
            timeOffset = timeZone.getDSTSavings();
        }

        timeOffset += timeZone.getRawOffset();

        // 621355968000000000 ticks / 10000 = 62135596800000 ms from year 1 to 1970, plus the local
        // offset in ms.
        long timeOffsetMillis = 621355968000000000L / 10000L + timeOffset;

        long multiplier = 10000L;   // tick to 100 ns, więc milisekundy mnożymy przez 10000
        // For example, modifiedTime 0 in UTC without DST gives 62135596800000 * 10000 =
        // 621355968000000000 ticks.
        packet.writeLong((this.modifiedTime + timeOffsetMillis) * multiplier);
        packet.writeByte(this.fileType);
        packet.writeByte(this.attributes);
        // Only these two codes get the new-version byte. EmptyDamagedFilePackage's code skips it.
        if (getType().equals(PackageCode.ADD_PACKAGE_V6) || getType().equals(PackageCode.OVERWRITE_FILE_PACKAGE_V6)) {
            packet.writeByte(this.isNewVersion ? (byte)1 : (byte)0);
        }
        return packet;
    }
}
