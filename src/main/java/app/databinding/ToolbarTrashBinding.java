/*
 * Binding for the trash toolbar: restore and delete icons, a count text and a barrier, with no
 * bindable variables. The static inflate methods build it from the toolbar_trash layout without a
 * parent, so the caller must attach the root itself.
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

public abstract class ToolbarTrashBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView iconRestore;

  @NonNull
  public final ImageView iconDeleteTrash;

  @NonNull
  public final TextView trashCount;

  /**
   * Calls the ViewDataBinding constructor, then stores the four views in final fields in parameter
   * order.
   */
  protected ToolbarTrashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView iconRestore, ImageView iconDeleteTrash, TextView trashCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.iconRestore = iconRestore;
    this.iconDeleteTrash = iconDeleteTrash;
    this.trashCount = trashCount;
  }

  /**
   * Forwards to the two-argument inflate with DataBindingUtil's default component.
   */
  @NonNull
  public static ToolbarTrashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarTrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, and casts the general binding to this type.
    return (ToolbarTrashBinding)ViewDataBinding.<ToolbarTrashBinding>inflateInternal(inflater, R.layout.toolbar_trash, null, false, component);
  }
}
