package resources;

import com.talronor.ibard.R;

/**
 * String ids, as aapt gives them in R.string.
 */
public abstract class Strings {
    public static final int outOf = R.string.outOf;
    public static final int progressMessage = R.string.progressMessage;
}
