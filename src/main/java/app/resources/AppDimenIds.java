package app.resources;

import com.talronor.ibard.R;

/**
 * These are compile-time constants inlined into callers, so a changed value needs every user
 * recompiled.
 */
public abstract class AppDimenIds {
    public static final int firstId = 2131165343;

    public static final int secondId = 2131166062;

    // Names the code uses, as aapt gives them.
    public static final int cornerHandleRadius = R.dimen.cornerHandleRadius;
}
