/*
 * Abstract binding for the rename-category layout that exposes its root, title text, category list
 * and confirm button. The inflate overloads build it from R.layout.fragment_rename_category; the
 * three-argument overload passes DataBindingUtil's default component.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.ibard.R;

public abstract class RenameCategoryBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final RecyclerView categoryList;
    public final Button confirmButton;
    protected RenameCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, TextView titleText,
            RecyclerView categoryList, Button confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.categoryList = categoryList;
        this.confirmButton = confirmButton;
    }

    public static RenameCategoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
            boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RenameCategoryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
            boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns the binding; with attachToRoot true, the
        // view is added to root.
        return ViewDataBinding.<RenameCategoryBinding>inflateInternal(inflater, R.layout.fragment_rename_category, root, attachToRoot, component);
    }
}
