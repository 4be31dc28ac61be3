/*
 * Holds the single text view of the text-only item layout. inflate loads that layout with no
 * parent, unattached, and returns the library's binding cast to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsH;

public abstract class TextOnlyBaseBinding extends ViewDataBinding {

    public final TextView textView;

    protected TextOnlyBaseBinding(Object bindingComponent, View root, int localFieldCount,
            TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public static TextOnlyBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TextOnlyBaseBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the root gets no layout params from the layout file, and the cast throws
        // if the layout maps to an unrelated binding.
        return (TextOnlyBaseBinding) inflateInternal(inflater, ResourceIdsH.text_only_item, null, false, component);
    }
}
