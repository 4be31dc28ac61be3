/*
 * Value object for one action row: an id, a label, a main click listener and an optional secondary
 * listener. ActionItemView reads them when it builds the row, and hides its close icon when the
 * secondary listener is null.
 */
package actionitem;

import android.view.View;

public class ActionItem {
    private final int id;
    private final View.OnClickListener clickListener;
    private final String text;
    private View.OnClickListener secondaryListener;

    /**
     * No argument is null-checked, and each value is stored exactly as passed.
     */
    public ActionItem(int id, String text, View.OnClickListener clickListener, View.OnClickListener secondaryListener) {
        this.id = id;
        this.text = text;
        this.clickListener = clickListener;
        this.secondaryListener = secondaryListener;
    }

    public int getId() {
        return id;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public View.OnClickListener getSecondaryListener() {
        return secondaryListener;
    }

    public String getText() {
        return text;
    }
}
