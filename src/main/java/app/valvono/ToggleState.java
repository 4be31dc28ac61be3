/*
 * Holds enabled and visible flags for data binding. Each setter stores the new value and then
 * notifies observers with the matching BindingVariables id. The constructor sets both flags
 * without notifying anyone.
 */
package app.valvono;

import androidx.databinding.BaseObservable;

import app.resources.BindingVariables;

public class ToggleState extends BaseObservable {
    private boolean enabled;
    private boolean visible;

    public ToggleState(boolean enabled, boolean visible) {
        this.enabled = enabled;
        this.visible = visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // The notification fires even when the new value equals the old one.
        notifyPropertyChanged(BindingVariables.ENABLED);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(BindingVariables.VISIBLE);
    }
}
