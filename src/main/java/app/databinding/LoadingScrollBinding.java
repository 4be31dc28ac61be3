/*
 * Gives typed access to a layout's progress indicator, content ConstraintLayout, toolbar, title,
 * action button and ScrollView. It declares no layout variables, so subclasses only pass the
 * located views through the protected constructor, which keeps them in final fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LoadingScrollBinding extends ViewDataBinding {
    public final com.google.android.material.progressindicator.CircularProgressIndicator progressIndicator;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    /**
     * toolbar is a nested MembersInputBinding, not a view; the included layout's views are reached
     * through that binding's own fields.
     */
    public final app.databinding.MembersInputBinding toolbar;
    public final android.widget.TextView titleText;
    public final android.widget.Button actionButton;
    public final android.widget.ScrollView scrollView;

    protected LoadingScrollBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.progressindicator.CircularProgressIndicator progressIndicator
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , app.databinding.MembersInputBinding toolbar
            , android.widget.TextView titleText
            , android.widget.Button actionButton
            , android.widget.ScrollView scrollView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressIndicator = progressIndicator;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.scrollView = scrollView;
    }
}
