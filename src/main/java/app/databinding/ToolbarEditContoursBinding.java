/*
 * Declares the typed views of the contour-editing toolbar, a left and a right icon and a title,
 * and inflates that layout through the static methods, using the app-wide binding component by
 * default. Inflation passes no parent, so the returned root stays detached until the caller adds
 * it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public abstract class ToolbarEditContoursBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView titleView;

  protected ToolbarEditContoursBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleView = titleView;
  }

  @NonNull
  public static ToolbarEditContoursBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarEditContoursBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (ToolbarEditContoursBinding)ViewDataBinding.inflateInternal(inflater, R.layout.toolbar_edit_contours, null, false, bindingComponent);
  }
}
