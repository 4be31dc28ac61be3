package app.resources;

import com.talronor.ibard.R;

/**
 * Compile-time constant: callers inline the value, so recompile them after changing it.
 */
public abstract class ExtraRes {
    public static final int RES_ID = 2132017451;

    // Names the code uses, as aapt gives them.
    public static final int theme = R.style.BottomExpandableMenuTheme;
}
