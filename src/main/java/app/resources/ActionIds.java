package app.resources;

import com.talronor.ibard.R;

/**
 * View, action and destination ids, as aapt gives them in R.id.
 */
public abstract class ActionIds {
    public static final int actionToJobs = R.id.actionToJobs;
    public static final int actionToSettings = R.id.actionToSettings;
}
