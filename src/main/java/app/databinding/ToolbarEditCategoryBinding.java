/*
 * Gives typed access to the barrier, icon and title of the edit-category toolbar built from the
 * toolbar_edit_category layout. Its inflate methods take no parent view.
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

public abstract class ToolbarEditCategoryBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  protected ToolbarEditCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView iconImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @NonNull
  public static ToolbarEditCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarEditCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the view detached and without parent layout
    // parameters. The caller must add it to a container itself.
    return ViewDataBinding.<ToolbarEditCategoryBinding>inflateInternal(inflater, R.layout.toolbar_edit_category, null, false, component);
  }
}
