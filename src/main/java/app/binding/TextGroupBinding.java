/*
 * Declares four TextView fields for the text group layout, each assigned once by the constructor.
 * It also provides static helpers that inflate the layout through ViewDataBinding.inflateInternal,
 * using the default binding component unless one is passed in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

public abstract class TextGroupBinding extends ViewDataBinding {

    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView captionText;

    protected TextGroupBinding(Object bindingComponent, View root, int localFieldCount
            , @NonNull TextView labelText
            , @NonNull TextView valueText
            , @NonNull TextView detailText
            , @NonNull TextView captionText) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.captionText = captionText;
    }

    @NonNull
    public static TextGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return TextGroupBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TextGroupBinding inflateWithComponent(@NonNull LayoutInflater inflater, Object component) {
        // Inflates without a parent and without attaching, so the caller places the returned root.
        // The cast assumes LayoutIds.textGroup is bound to a TextGroupBinding.
        return (TextGroupBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.textGroup, null, false, component);
    }
}
