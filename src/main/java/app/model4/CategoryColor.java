/*
 * Maps six category colours to localized names and back. getNameForCategory returns the display
 * string, and getEnumNameForCategory turns such a string back into the constant name.
 */
package app.model4;

import android.content.Context;

import app.resources.StringRes2;

public enum CategoryColor {
    CATEGORY_BLUE,
    CATEGORY_RED,
    CATEGORY_GREEN,
    CATEGORY_YELLOW,
    CATEGORY_PURPLE,
    CATEGORY_GRAY;

    /**
     * Compares the input against each localized label in order, blue to gray, and returns the
     * first match's constant name. For example, the red label gives "CATEGORY_RED". A null input
     * returns null, and text that matches no label is returned unchanged.
     */
    public static String getEnumNameForCategory(Context context, String name) {
        if(name == null)
            return null;

        if(name.equals(context.getResources().getString(StringRes2.categoryBlue)))
            return CATEGORY_BLUE.name();

        if(name.equals(context.getResources().getString(StringRes2.categoryRed)))
            return CATEGORY_RED.name();

        if(name.equals(context.getResources().getString(StringRes2.categoryGreen)))
            return CATEGORY_GREEN.name();

        if(name.equals(context.getResources().getString(StringRes2.categoryYellow)))
            return CATEGORY_YELLOW.name();

        if(name.equals(context.getResources().getString(StringRes2.categoryPurple)))
            return CATEGORY_PURPLE.name();

        if(name.equals(context.getResources().getString(StringRes2.categoryGray)))
            return CATEGORY_GRAY.name();

        return name;
    }

    public String getNameForCategory(Context context) {
        switch (this) {
            case CATEGORY_BLUE:
                return context.getResources().getString(StringRes2.categoryBlue);
            case CATEGORY_RED:
                return context.getResources().getString(StringRes2.categoryRed);
            case CATEGORY_GREEN:
                return context.getResources().getString(StringRes2.categoryGreen);
            case CATEGORY_YELLOW:
                return context.getResources().getString(StringRes2.categoryYellow);
            case CATEGORY_PURPLE:
                return context.getResources().getString(StringRes2.categoryPurple);
            case CATEGORY_GRAY:
                return context.getResources().getString(StringRes2.categoryGray);
            // Reached only if a constant is added without its own case. It then returns the
            // constant's name.
            default:
                return this.toString();
        }
    }
}
