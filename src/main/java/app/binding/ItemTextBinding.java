package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.resources.ResourceIdsH;

/**
 * Base of the binding of layout menu_generic_header, whose concrete class ToolbarTitleBinding extends it.
 */
public abstract class ItemTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelText;

    protected ItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ItemTextBinding>inflateInternal(inflater, ResourceIdsH.menu_generic_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
