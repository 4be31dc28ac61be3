/*
 * Groups attribute ids: three fixed int literals and three names taken from the generated R.attr
 * class, so the named ones follow the build's resource table.
 */
package app.resources;

import com.talronor.ibard.R;

public abstract class AppResourceIds {
    public static final int firstId = 2130968578;

    public static final int secondId = 2130968582;

    public static final int thirdId = 2130969586;

    // Names the code uses, as aapt gives them.
    public static final int chipStyle = R.attr.chipStyle;
    public static final int ratingBarStyle = R.attr.ratingBarStyle;
    public static final int AppChipStyleWithPadding = R.attr.AppChipStyleWithPadding;
}
