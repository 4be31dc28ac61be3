/*
 * Gives typed access to the two icons and the label of the scans-order toolbar layout, and creates
 * that layout through the data-binding runtime. The one-argument inflate supplies the default
 * binding component and delegates to the two-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public abstract class ChangeScansOrderToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView orderLabel;

  protected ChangeScansOrderToolbarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView firstIcon, ImageView secondIcon, TextView orderLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.orderLabel = orderLabel;
  }

  @NonNull
  public static ChangeScansOrderToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangeScansOrderToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and false, so the toolbar comes back detached. The caller must add the root
    // to a hierarchy itself.
    return (ChangeScansOrderToolbarBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.toolbar_change_scans_order, null, false, bindingComponent);
  }
}
