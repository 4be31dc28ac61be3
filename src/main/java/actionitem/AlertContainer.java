package actionitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * A column of alerts over a screen: each shown ActionItem is one ActionItemView, found again by the
 * item's id to hide it.
 */
public class AlertContainer extends LinearLayout {

    public AlertContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Shows the item, replacing an alert already shown under the same id.
     */
    public void showAlert(ActionItem item) {
        hideAlert(item.getId());
        addView(new ActionItemView(getContext(), item));
    }

    public void hideAlert(int id) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof ActionItemView && ((ActionItemView) child).item.getId() == id) {
                removeViewAt(i);
            }
        }
    }
}
