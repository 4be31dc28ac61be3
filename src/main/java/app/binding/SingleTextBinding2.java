package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a layout exposing one text view, set once and never null.
 */
public abstract class SingleTextBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    protected SingleTextBinding2(Object bindingComponent, View root, int localFieldCount
            , @NonNull TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
