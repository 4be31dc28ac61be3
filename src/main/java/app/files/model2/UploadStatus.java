/*
 * Pairs an app.transfer3 upload status with a progress value, both fixed at construction, with
 * progress 0.0 when none is given. It defines no equals or hashCode, so two instances match only
 * by identity.
 */
package app.files.model2;

public class UploadStatus {
    private final app.transfer3.UploadStatus status;
    private final double percentageProgress;

    public UploadStatus(app.transfer3.UploadStatus status, double percentageProgress) {
        this.status = status;
        this.percentageProgress = percentageProgress;
    }

    public UploadStatus(app.transfer3.UploadStatus status) {
        this.status = status;
        this.percentageProgress = 0.0;
    }

    @Override
    public String toString() {
        return "UploadStatus{" +
                "statusEnum=" + status +
                ", percentageProgress=" + percentageProgress +
                '}';
    }
}
