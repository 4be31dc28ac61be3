/*
 * Declares the view fields and two variables shared by bindings of an upload progress row. The
 * views are check, sync, error, status and share icons, a title, a progress bar, a divider and two
 * nested layouts. Subclasses map the inflated views into this constructor and implement the
 * setters for the UploadProgress state and the Cancellable item. inflate loads the progressItem
 * layout, using the default component when none is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.files.model.UploadProgress;
import app.resources.ResourceIdsH;
import app.service.Cancellable;

public abstract class ProgressItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView syncIcon;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final View divider;

  /**
   * Progress source that subclasses read in their binding pass.
   */
  protected UploadProgress progressState;

  /**
   * Stored by setItemModel; its type requires only Cancellable.
   */
  protected Cancellable itemModel;

  protected ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkIcon, LinearLayout rootLayout, LinearLayout actionLayout, TextView titleText,
      ImageView syncIcon, ImageView errorIcon, ProgressBar progressBar, ImageView statusIcon,
      ImageView shareIcon, View divider) {
    // Passes the observable slot count through; the views are stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.rootLayout = rootLayout;
    this.actionLayout = actionLayout;
    this.titleText = titleText;
    this.syncIcon = syncIcon;
    this.errorIcon = errorIcon;
    this.progressBar = progressBar;
    this.statusIcon = statusIcon;
    this.shareIcon = shareIcon;
    this.divider = divider;
  }

  public abstract void setProgressState(@Nullable UploadProgress progressState);

  public abstract void setItemModel(@Nullable Cancellable itemModel);

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The concrete class returned is the one data binding associates with progressItem.
    return ViewDataBinding.<ProgressItemBinding>inflateInternal(inflater, ResourceIdsH.progressItem, root, attachToRoot, component);
  }
}
