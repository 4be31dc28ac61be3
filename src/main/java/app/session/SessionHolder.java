/*
 * Holds the current session without synchronization; SessionManager guards it. getToken needs a
 * non-null session.
 */
package app.session;

import worker.ContactEntry;

public class SessionHolder {

    private ContactEntry session;

    public ContactEntry getSession() {
        return session;
    }

    public String getToken() {
        return session.getToken();
    }

    public void setSession(ContactEntry session) {
        this.session = session;
    }
}
