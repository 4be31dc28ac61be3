/*
 * Declares the data binding for an input made of a FlexboxLayout of chips, an EditText and a hint
 * TextView inside a ConstraintLayout. Inflation goes through inflateInternal, whose concrete
 * subclass supplies the views to the protected constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

import app.resources.ResourceIdsH;

public abstract class FlexInputBinding extends ViewDataBinding {
    @NonNull
    public final TextView hintText;

    @NonNull
    public final FlexboxLayout chipContainer;

    @NonNull
    public final EditText editText;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Parameter order is root, chipContainer, editText, hintText, which differs from the field
     * declaration order.
     */
    protected FlexInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull ConstraintLayout root, @NonNull FlexboxLayout chipContainer,
            @NonNull EditText editText, @NonNull TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        // This field named root is a view inside the layout. It is unrelated to the ViewGroup
        // parameter named root in inflate, which is only the intended parent.
        this.root = root;
        this.chipContainer = chipContainer;
        this.editText = editText;
        this.hintText = hintText;
    }

    @NonNull
    public static FlexInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlexInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot pass through unchanged. With attachToRoot false, root only gives
        // the new view its layout params.
        return ((FlexInputBinding)inflateInternal(inflater, ResourceIdsH.resHm1, root, attachToRoot, bindingComponent));
    }
}
