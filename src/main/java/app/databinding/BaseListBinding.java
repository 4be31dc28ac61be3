/*
 * Groups the handles a list screen needs for its progress indicator, its loading, empty, error and
 * content layouts, its title, its retry button and its RecyclerView. It also holds one
 * LiveDataProvider variable that a concrete subclass binds to these views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.files.browser.LiveDataProvider;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Abstract base for a list screen's binding. The view references are fixed at construction.
 * mViewModel stays null until a subclass's setViewModel assigns it.
 */
public abstract class BaseListBinding extends ViewDataBinding {
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final LinearLayout errorLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button retryButton;
    /**
     * Protected so the subclass's binding code can read it when it rebinds. Code outside the
     * hierarchy goes through setViewModel.
     */
    @Nullable
    protected LiveDataProvider viewModel;

    /**
     * Passes the binding component, root and count of observed fields straight to ViewDataBinding,
     * then keeps each view exactly as given. The argument order must match the parameter list.
     */
    protected BaseListBinding(Object _bindingComponent, View _root, int _localFieldCount, CircularProgressIndicator progressIndicator, LinearLayout emptyLayout, LinearLayout errorLayout, RecyclerView recyclerView, ConstraintLayout contentLayout, LinearLayout loadingLayout, TextView titleText, Button retryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressIndicator = progressIndicator;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.loadingLayout = loadingLayout;
        this.titleText = titleText;
        this.retryButton = retryButton;
    }

    /**
     * Implemented by the concrete subclass; the annotation allows null.
     */
    public abstract void setViewModel(@Nullable LiveDataProvider viewModel);

}
