/*
 * Declares a list screen's views: progress indicator, title, empty layout, RecyclerView, image,
 * header and footer layouts, action button and count text. It also holds two nullable data
 * sources, a BrowserController and a LiveDataProvider. Each source has its own abstract setter,
 * which the concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.files.browser.BrowserController;
import app.files.browser.LiveDataProvider;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressListBinding extends ViewDataBinding {
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView countText;
    @Nullable
    protected BrowserController detailViewModel;
    @Nullable
    protected LiveDataProvider viewModel;

    /**
     * The first three arguments go to ViewDataBinding, and the views are stored as given.
     * Reordering the parameters would swap same-typed fields such as titleText and countText.
     */
    protected ProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount, CircularProgressIndicator progressIndicator, TextView titleText, LinearLayout emptyLayout, RecyclerView recyclerView, ImageView imageView, LinearLayout headerLayout, LinearLayout footerLayout, Button actionButton, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressIndicator = progressIndicator;
        this.titleText = titleText;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.actionButton = actionButton;
        this.countText = countText;
    }

    public abstract void setDetailViewModel(@Nullable BrowserController detailViewModel);

    public abstract void setViewModel(@Nullable LiveDataProvider viewModel);

}
