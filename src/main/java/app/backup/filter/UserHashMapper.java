package app.backup.filter;

import com.talronor.apiclient2.models.response.admin.AdminBackupTask;

import java.util.function.Function;

/**
 * A backup task's owner hash (the users that own tasks).
 */
public final class UserHashMapper implements Function<AdminBackupTask, String> {
    @Override
    public String apply(AdminBackupTask value) {
        return value.getUserHash();
    }
}
