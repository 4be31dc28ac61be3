package mappers;

import com.talronor.apiclient2.models.model.admin.AdminDevice;

import java.util.function.Function;

/**
 * A device's owner id (the users that have devices).
 */
public final class DeviceUserIdMapper implements Function<AdminDevice, Long> {
    @Override
    public Long apply(AdminDevice value) {
        return value.getUserId();
    }
}
