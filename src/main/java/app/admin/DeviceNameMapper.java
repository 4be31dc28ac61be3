package app.admin;

import com.talronor.apiclient2.models.model.backup.BackupDevice;

import java.util.function.Function;

/**
 * A device's name, as the job filters' device dialog lists it.
 */
public final class DeviceNameMapper implements Function<BackupDevice, String> {
    @Override
    public String apply(BackupDevice value) {
        return value.getName();
    }
}
