/*
 * Lists the three allowed sync periods with their length in minutes, a localized label for each,
 * and parsing from a minute count.
 */
package app.sync3;

import android.content.Context;

import app.resources.StringRes2;

public enum SyncInterval {

    EVERY_15_M(15),
    EVERY_1_H(60),
    EVERY_24_H(1440);

    private final int minutes;

    SyncInterval(int minutes) {
        this.minutes = minutes;
    }

    public int getMinutes() {
        return minutes;
    }

    public String toLocalizedString(Context context) {
        switch (this) {
            case EVERY_24_H: return context.getString(StringRes2.interval_24_h);
            case EVERY_1_H: return context.getString(StringRes2.interval_1_h);
            case EVERY_15_M: return context.getString(StringRes2.interval_15_m);
        }
        return "";
    }

    /**
     * Tries minutes first, then defaultMinutes; for example parse(30, 60) gives EVERY_1_H, and
     * parse(30, 45) throws IllegalArgumentException since neither value matches a constant.
     */
    public static SyncInterval parse(int minutes, int defaultMinutes) {
        switch (minutes) {
            case 15:
                return EVERY_15_M;
            case 60:
                return EVERY_1_H;
            case 1440:
                return EVERY_24_H;
        }
        switch (defaultMinutes) {
            case 15:
                return EVERY_15_M;
            case 60:
                return EVERY_1_H;
            case 1440:
                return EVERY_24_H;
        }
        throw new IllegalArgumentException();
    }
}
