package app.admin;

import com.talronor.apiclient2.models.model.admin.AccountUser;

import java.util.function.Function;

/**
 * A user's display name, as the owner dialogs list it.
 */
public final class OwnerNameMapper implements Function<AccountUser, String> {
    @Override
    public String apply(AccountUser value) {
        return value.getDisplayName();
    }
}
