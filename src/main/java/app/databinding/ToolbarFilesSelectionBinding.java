/*
 * Binding for the toolbar shown while files are selected. It holds select-all, delete, share and
 * move controls with their icons, a selected-count text and a progress indicator. There are no
 * bindable variables, so callers update and listen on the exposed views directly. The static
 * inflate methods always build it from the toolbar_files_selection layout with no parent and
 * without attaching, which leaves the caller to place the returned root wherever the toolbar
 * belongs.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Abstract, so the concrete subclass creates the instance and passes the found views to the
 * constructor.
 */
public abstract class ToolbarFilesSelectionBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final LinearLayout selectAllButton;

  @NonNull
  public final LinearLayout deleteButton;

  @NonNull
  public final LinearLayout shareButton;

  @NonNull
  public final TextView selectedCount;

  @NonNull
  public final ImageView iconSelectAll;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final ImageView iconShare;

  @NonNull
  public final ImageView iconMove;

  @NonNull
  public final TextView moveLabel;

  /**
   * Hands the component, root and field count to ViewDataBinding, then keeps the ten views in
   * final fields in parameter order. Several parameters share a type, so the order must match the
   * caller exactly.
   */
  protected ToolbarFilesSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircularProgressIndicator progressIndicator,
      LinearLayout selectAllButton, LinearLayout deleteButton, LinearLayout shareButton,
      TextView selectedCount, ImageView iconSelectAll, ImageView iconDelete, ImageView iconShare,
      ImageView iconMove, TextView moveLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressIndicator = progressIndicator;
    this.selectAllButton = selectAllButton;
    this.deleteButton = deleteButton;
    this.shareButton = shareButton;
    this.selectedCount = selectedCount;
    this.iconSelectAll = iconSelectAll;
    this.iconDelete = iconDelete;
    this.iconShare = iconShare;
    this.iconMove = iconMove;
    this.moveLabel = moveLabel;
  }

  /**
   * Uses DataBindingUtil's default component and forwards to the two-argument inflate.
   */
  @NonNull
  public static ToolbarFilesSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarFilesSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as parent and false for attach, so the returned root has no parent or layout
    // parameters from one until the caller adds it.
    return (ToolbarFilesSelectionBinding)ViewDataBinding.<ToolbarFilesSelectionBinding>inflateInternal(inflater, R.layout.toolbar_files_selection, null, false, component);
  }
}
