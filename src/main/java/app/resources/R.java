package app.resources;

/**
 * The app's bool resources under the names ErrorMessages reads (R.bool.second).
 */
public final class R {
    private R() {
    }

    public static final class bool {
        public static final int second = com.talronor.ibard.R.bool.second;
    }
}
