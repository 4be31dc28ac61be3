package v4;

import android.content.Context;

/**
 * Sends a first push token's registration.
 */
public class TokenRegistrationTask extends SendTask {

    public TokenRegistrationTask(Context context) {
        super(context);
    }
}
