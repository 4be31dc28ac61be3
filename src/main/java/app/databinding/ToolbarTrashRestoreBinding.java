/*
 * Abstract binding for a toolbar with restore and delete icons, a label and a barrier, whose
 * static helpers inflate R.layout.toolbar_trash_restore unattached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public abstract class ToolbarTrashRestoreBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView restoreIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView labelText;

  /**
   * Arguments map positionally, and the two ImageViews share a type, so the restore and delete
   * arguments must stay in this order.
   */
  protected ToolbarTrashRestoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView restoreIcon, ImageView deleteIcon, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.restoreIcon = restoreIcon;
    this.deleteIcon = deleteIcon;
    this.labelText = labelText;
  }

  @NonNull
  public static ToolbarTrashRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null parent with attachToRoot false returns a detached view whose XML root layout parameters
   * are dropped; the caller adds it to a container.
   */
  @NonNull
  public static ToolbarTrashRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarTrashRestoreBinding>inflateInternal(inflater, R.layout.toolbar_trash_restore, null, false, component);
  }
}
