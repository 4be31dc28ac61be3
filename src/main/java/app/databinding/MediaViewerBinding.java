/*
 * Abstract binding that exposes the ten views of a viewer layout as public final fields. These are
 * a plain and a zoomable image view, a web view, a recycler list, a content frame, title text, a
 * circular progress indicator, a floating button and a material button. It also keeps a
 * FileViewerViewModel that subclasses set through setFragment.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.ibard.FileViewerViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ortiz.touchview.TouchImageView;

public abstract class MediaViewerBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final CircularProgressIndicator progressIndicator;
    public final FloatingActionButton floatingButton;
    public final ImageView imageView;
    public final TextView titleText;
    public final TouchImageView touchImageView;
    public final FrameLayout contentFrame;
    public final MaterialButton actionButton;
    public final RecyclerView recyclerView;
    public final WebView webView;
    /**
     * Holds a FileViewerViewModel, the same type that setFragment takes.
     */
    protected FileViewerViewModel fragment;
    protected MediaViewerBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout,
            CircularProgressIndicator progressIndicator, FloatingActionButton floatingButton, ImageView imageView, TextView titleText,
            TouchImageView touchImageView, FrameLayout contentFrame, MaterialButton actionButton, RecyclerView recyclerView, WebView webView) {
        // The local field count goes to ViewDataBinding unchanged and tells it how many observable
        // fields a subclass will register. The ten views are then stored exactly as passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.progressIndicator = progressIndicator;
        this.floatingButton = floatingButton;
        this.imageView = imageView;
        this.titleText = titleText;
        this.touchImageView = touchImageView;
        this.contentFrame = contentFrame;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.webView = webView;
    }

    public abstract void setFragment(FileViewerViewModel fragment);
}
