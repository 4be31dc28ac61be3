package worker;

/**
 * One signed-in session: the API session id (token), the sign-in service's auth link token (alt)
 * and its ticket (tgt).
 */
public class ContactEntry {

    private final String token;
    private final String alt;
    private final String tgt;

    public ContactEntry(String token, String alt, String tgt) {
        this.token = token;
        this.alt = alt;
        this.tgt = tgt;
    }

    public String getToken() {
        return token;
    }

    public String getAlt() {
        return alt;
    }

    public String getTgt() {
        return tgt;
    }
}
