package app.resources;

import com.talronor.ibard.R;

/**
 * Colour ids, as aapt gives them in R.color.
 */
public abstract class ColorIds {
    public static final int ACCENT = R.color.ACCENT;
    public static final int CONVEX = R.color.CONVEX;
    public static final int NON_CONVEX = R.color.NON_CONVEX;
    public static final int accent = R.color.accent;
    public static final int avatarCounterText = R.color.avatarCounterText;
    public static final int buttonDisabled = R.color.buttonDisabled;
    public static final int buttonEnabled = R.color.buttonEnabled;
    public static final int buttonNormal = R.color.buttonNormal;
    public static final int buttonPressed = R.color.buttonPressed;
    public static final int chipBackground = R.color.chipBackground;
    public static final int concaveOutline = R.color.concaveOutline;
    public static final int convexOutline = R.color.convexOutline;
    public static final int fileBackground = R.color.fileBackground;
    public static final int frameColor = R.color.frameColor;
    public static final int imageBackground = R.color.imageBackground;
    public static final int itemNameBackground = R.color.itemNameBackground;
    public static final int markerColor = R.color.markerColor;
    public static final int notificationColor = R.color.notificationColor;
    public static final int notification_color = R.color.notification_color;
    public static final int overlay = R.color.overlay;
    public static final int selectedBackground = R.color.selectedBackground;
    public static final int selectedCardBackground = R.color.selectedCardBackground;
    public static final int selectedItemBackground = R.color.selectedItemBackground;
    public static final int selectedItemNameBackground = R.color.selectedItemNameBackground;
    public static final int tagCounterBackground = R.color.tagCounterBackground;
    public static final int view_blocker_progress = R.color.view_blocker_progress;
}
