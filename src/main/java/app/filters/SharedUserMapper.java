package app.filters;

import com.talronor.apiclient2.models.model.shared.SharedFileUserInfo;
import com.talronor.v6.fragment.disc.files.share.model.FileUserModelTemp;

import java.util.function.Function;

/**
 * Maps a user a file is shared with to the string that names it: a shared user's hash (the id its
 * avatar loads by), a picked user's e-mail (what a share is sent to).
 */
public final class SharedUserMapper implements Function<Object, String> {
    @Override
    public String apply(Object user) {
        if (user instanceof SharedFileUserInfo) {
            return ((SharedFileUserInfo) user).getUserHash();
        }
        return ((FileUserModelTemp) user).getEmail();
    }
}
