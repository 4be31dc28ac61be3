/*
 * Abstract binding for a filters layout with an apply button and two included layouts, each
 * exposed as a FileActionBarBinding. It also holds the filters fragment, which subclasses set
 * through setFragment.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.filters.UsersFiltersFragment;
import com.google.android.material.button.MaterialButton;

public abstract class UsersFiltersBinding extends ViewDataBinding {
    public final MaterialButton applyButton;
    /**
     * These are nested bindings, so the views of each included layout are reached through these
     * objects, not as fields of this class.
     */
    public final FileActionBarBinding leftSwitch;
    public final FileActionBarBinding rightSwitch;
    /**
     * Protected and unset here; only a subclass assigns it.
     */
    protected UsersFiltersFragment filtersFragment;
    protected UsersFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton applyButton, FileActionBarBinding leftSwitch,
            FileActionBarBinding rightSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.leftSwitch = leftSwitch;
        this.rightSwitch = rightSwitch;
    }

    public abstract void setFragment(UsersFiltersFragment fragment);
}
