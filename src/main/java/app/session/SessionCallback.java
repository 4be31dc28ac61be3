/*
 * Receives a login's outcome: the new session, or an ApiException.
 */
package app.session;

import api.errors.ApiException;
import worker.ContactEntry;

interface SessionCallback {

    void onSuccess(ContactEntry session);

    void onError(ApiException e);
}
