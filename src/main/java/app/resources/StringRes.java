package app.resources;

import com.talronor.ibard.R;

/**
 * String ids, as aapt gives them in R.string.
 */
public abstract class StringRes {
    public static final int permission_rationale = R.string.permission_rationale;
}
