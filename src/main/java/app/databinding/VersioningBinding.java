/*
 * Abstract binding for the versioning layout. It keeps final references to an icon, a title, a
 * container, a subtitle, a version list and an empty view, and it declares a file model variable
 * that subclasses must implement a setter for. Its static inflate helpers create the binding from
 * the layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

public abstract class VersioningBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView titleView;
    public final FrameLayout container;
    public final TextView subtitleView;
    public final RecyclerView versionList;
    public final TextView emptyView;
    /**
     * Holds the file model for subclasses; this class never assigns it itself.
     */
    protected FileLocalModel fileModel;

    protected VersioningBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconView, TextView titleView, FrameLayout container, TextView subtitleView,
            RecyclerView versionList, TextView emptyView) {
        // _localFieldCount goes straight to ViewDataBinding, which uses it to size the slots for
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.container = container;
        this.subtitleView = subtitleView;
        this.versionList = versionList;
        this.emptyView = emptyView;
    }

    /**
     * Each subclass decides how the file model reaches the views.
     */
    public abstract void setFileModel(FileLocalModel fileModel);

    public static VersioningBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil; callers that need another component use
        // the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static VersioningBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates R.layout.fragment_versioning into root, attaching it only when attachToRoot is
        // true, and returns the binding for the inflated views.
        return ViewDataBinding.<VersioningBinding>inflateInternal(inflater, com.talronor.ibard.R.layout.fragment_versioning, root, attachToRoot, component);
    }
}
