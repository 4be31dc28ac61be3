package resources;

import com.talronor.ibard.R;

/**
 * Colour ids, as aapt gives them in R.color.
 */
public abstract class Colors {
    public static final int activeColor = R.color.activeColor;
    public static final int inactiveColor = R.color.inactiveColor;
}
