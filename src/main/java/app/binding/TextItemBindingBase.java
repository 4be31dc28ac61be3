package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.resources.ResourceIdsH;

/**
 * Base of the binding of layout dialog_general_confirm, whose concrete class TextItemBinding extends it.
 */
public abstract class TextItemBindingBase extends ViewDataBinding {
    @NonNull
    public final Barrier labelBarrier;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView textView;

    @Nullable
    protected String text;

    @Nullable
    protected String label;

    protected TextItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, Barrier labelBarrier, CheckBox checkBox, TextView primaryText, TextView detailText, TextView secondaryText, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelBarrier = labelBarrier;
        this.checkBox = checkBox;
        this.primaryText = primaryText;
        this.detailText = detailText;
        this.secondaryText = secondaryText;
        this.textView = textView;
    }

    public abstract void setText(@Nullable String text);

    public abstract void setLabel(@Nullable String label);

    @NonNull
    public static TextItemBindingBase inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TextItemBindingBase>inflateInternal(inflater, ResourceIdsH.dialog_general_confirm, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
