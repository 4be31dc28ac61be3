/*
 * Mutable holder for the active flag, percent done and byte count that FileTransfer shares with
 * its observers as one instance.
 */
package app.io.fileops;

public class TransferProgress {
    boolean active;
    float percent;
    long bytesDone;

    public long getBytesDone() {
        return bytesDone;
    }

    public float getPercent() {
        return percent;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setBytesDone(long bytesDone) {
        this.bytesDone = bytesDone;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }
}
