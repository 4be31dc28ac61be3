/*
 * Declares the view fields shared by bindings of an offline-file grid item: name, size and date
 * texts, an icon, delete and download buttons, and a layout barrier. Subclasses receive the views
 * through this constructor and implement setOfflineFile. The static inflate methods inflate the
 * offlineFileItem layout and return the binding data binding creates for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsH;

import com.talronor.v6.repo.db.enitities.OfflineFile;

public abstract class ItemOfflineFileGridBinding extends ViewDataBinding {

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageButton downloadButton;

  /**
   * Item model passed in through setOfflineFile; it is protected so subclasses can read it in
   * their binding pass.
   */
  protected OfflineFile offlineFile;

  protected ItemOfflineFileGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, Barrier barrier, TextView sizeText, ImageButton deleteButton,
      TextView dateText, ImageView icon, ImageButton downloadButton) {
    // The local field count tells ViewDataBinding how many observable slots the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.barrier = barrier;
    this.sizeText = sizeText;
    this.deleteButton = deleteButton;
    this.dateText = dateText;
    this.icon = icon;
    this.downloadButton = downloadButton;
  }

  public abstract void setOfflineFile(@Nullable OfflineFile offlineFile);

  @NonNull
  public static ItemOfflineFileGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOfflineFileGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through data binding, so the layout decides which concrete binding class is
    // returned, not this abstract type.
    return ViewDataBinding.<ItemOfflineFileGridBinding>inflateInternal(inflater, ResourceIdsH.offlineFileItem, root, attachToRoot, component);
  }
}
