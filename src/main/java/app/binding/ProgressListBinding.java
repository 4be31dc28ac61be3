/*
 * Declares the data binding for a list screen with a RecyclerView, a circular progress indicator
 * and an empty-state TextView. It offers no inflate methods, so instances come from a concrete
 * subclass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressListBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyView;

    @NonNull
    public final CircularProgressIndicator progresIndicator;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Parameters follow the field order: emptyView, progresIndicator, recyclerView.
     */
    protected ProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextView emptyView, @NonNull CircularProgressIndicator progresIndicator,
            @NonNull RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.progresIndicator = progresIndicator;
        this.recyclerView = recyclerView;
    }
}
