/*
 * Describes one backup job. The private constructor is reached only through three factories, each
 * of which fixes the state, and the getters expose the fields for display; no setter exists, so an
 * item doesn't change after creation.
 */
package backup;

public class JobItem {
    private BackupDeviceType kind;
    private String name;
    private String lastBackup;
    private String nextBackup;
    private JobState state;
    private int progress;

    private JobItem(BackupDeviceType kind, String name, String lastBackup, String nextBackup, JobState state, int progress) {
        this.kind = kind;
        this.name = name;
        this.lastBackup = lastBackup;
        this.nextBackup = nextBackup;
        this.state = state;
        this.progress = progress;
    }

    /**
     * The date argument fills lastBackup; BackupJobAdapter doesn't show it for active jobs and
     * shows progress instead.
     */
    public static JobItem createActive(BackupDeviceType kind, String name, String date, String nextBackupDate, int progress) {
        return new JobItem(kind, name,date,nextBackupDate, JobState.ACTIVE,  progress);
    }

    /**
     * Failed and idle jobs get progress 0; only createActive takes a progress value.
     */
    public static JobItem createFailed(BackupDeviceType kind, String name, String lastBackupDate, String nextBackupDate) {
        return new JobItem(kind, name,lastBackupDate,nextBackupDate, JobState.FAIL, 0);
    }

    public static JobItem createIdle(BackupDeviceType kind, String name, String lastBackupDate, String nextBackupDate) {
        return new JobItem(kind, name,lastBackupDate,nextBackupDate, JobState.IDLE, 0);
    }

    public BackupDeviceType getKind() {
        return kind;
    }

    public JobState getState() {
        return state;
    }


    public String getLastBackup() {
        return lastBackup;
    }

    public String getName() {
        return name;
    }

    public String getNextBackup() {
        return nextBackup;
    }

    public int getProgress() {
        return progress;
    }
}
