/*
 * Queues alert views by id and displays one at a time. The first alert added to an empty queue is
 * shown, and later ones wait in id order. Removing the shown alert brings up the lowest remaining
 * id, or hides the container when none are left.
 */
package com.talronor.ibard.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.TreeMap;

import actionitem.ActionItem;
import actionitem.ActionItemView;

public class AlertContainer extends LinearLayout {
    private ActionItemView shownAlert;
    /**
     * Keyed by alert id. The TreeMap keeps ids sorted, so firstKey gives the smallest waiting id.
     */
    TreeMap alerts;

    public AlertContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        super.setOrientation(VERTICAL);
        alerts = new TreeMap();
    }

    public void addAlert(ActionItem alert) {
        if (alert != null) {
            ActionItemView view = new ActionItemView(getContext(), alert);

            setVisibility(VISIBLE);
            if (alerts.isEmpty()) {
                shownAlert = view;
                this.addView(shownAlert);
            }
            // A repeated id keeps the view stored first, and the new view is dropped.
            if (!alerts.containsKey(alert.getId()))
                alerts.put(alert.getId(), view);
        }
    }

    public void removeAlert(int id) {
        ActionItemView actionItem = (ActionItemView) alerts.remove(id);

        // Removing an alert that is not on screen only takes it out of the queue.
        if (actionItem != null && actionItem.equals(shownAlert)) {
            this.removeView(shownAlert);
            shownAlert = null;
            if (!alerts.isEmpty()) {
                shownAlert = (ActionItemView) alerts.get(alerts.firstKey());
                this.addView(shownAlert);
            } else {
                setVisibility(GONE);
            }
        }
    }
}
