package app.admin;

import com.talronor.apiclient2.models.model.admin.AccountUser;

import java.util.function.Function;

/**
 * A user's e-mail, as the user (initiator) dialogs list it.
 */
public final class UserNameMapper implements Function<AccountUser, String> {
    @Override
    public String apply(AccountUser value) {
        return value.getEmail();
    }
}
