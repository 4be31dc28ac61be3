package app.admin;

import com.talronor.apiclient2.models.model.backup.BackupDevice;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;

import java.util.function.Function;

/**
 * A backup task's device (the job filters' device choices).
 */
public final class DeviceMapper implements Function<AdminBackupTask, BackupDevice> {
    @Override
    public BackupDevice apply(AdminBackupTask value) {
        return value.getDevice();
    }
}
