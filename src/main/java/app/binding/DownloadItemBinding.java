/*
 * Declares the typed view fields of a download row and its two binding variables: the callbacks
 * object used to cancel and the UploadProgress item shown. A subclass fills the fields from the
 * mapped view tree and implements the setters. The static inflate methods resolve the layout
 * through ViewDataBinding.inflateInternal and cast the binding it returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.files.model.UploadProgress;
import app.resources.LayoutIds;
import app.service.Cancellable;

public abstract class DownloadItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Read by the subclass only when the menu button is clicked, not during binding. It may be null.
   */
  protected Cancellable callbacks;

  /**
   * Its progress value drives the progress bar. A null item shows zero progress.
   */
  protected UploadProgress item;

  protected DownloadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageButton menuButton, TextView titleView, TextView subtitleView,
      ImageButton shareButton, ImageView iconView, ImageButton moreButton,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.menuButton = menuButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.shareButton = shareButton;
    this.iconView = iconView;
    this.moreButton = moreButton;
    this.progressBar = progressBar;
  }

  public abstract void setCallbacks(@Nullable Cancellable callbacks);

  public abstract void setItem(@Nullable UploadProgress item);

  @NonNull
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the application-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Attaching to root, when requested, happens inside inflateInternal, so root must be non-null
    // in that case.
    return (DownloadItemBinding)ViewDataBinding.<DownloadItemBinding>inflateInternal(inflater, LayoutIds.downloadItem, root, attachToRoot, bindingComponent);
  }
}
