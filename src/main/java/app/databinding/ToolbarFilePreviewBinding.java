/*
 * Declares the binding type for the file preview toolbar layout. It exposes the barrier, icon,
 * thumbnail and title views, holds a FileViewerViewModel that a concrete subclass sets, and
 * creates instances through static inflate methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.FileViewerViewModel;
import com.talronor.ibard.R;

public abstract class ToolbarFilePreviewBinding extends ViewDataBinding {

    public final Barrier barrier;
    public final ImageView previewIcon;
    public final ImageView previewThumbnail;
    public final TextView titleText;
    /**
     * Filled only through a subclass's setViewModel, so it stays null until that is called.
     */
    protected FileViewerViewModel viewModel;

    protected ToolbarFilePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        Barrier barrier, ImageView previewIcon, ImageView previewThumbnail,
                                        TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.previewIcon = previewIcon;
        this.previewThumbnail = previewThumbnail;
        this.titleText = titleText;
    }

    public abstract void setViewModel(FileViewerViewModel viewModel);

    public static ToolbarFilePreviewBinding inflate(LayoutInflater inflater) {
        // Uses the default binding component, making this the usual entry point when none is
        // configured.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarFilePreviewBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root to a container. The cast requires this layout's generated binding to be of this
        // type.
        return (ToolbarFilePreviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.toolbar_file_preview,
                null, false, component);
    }
}
