/*
 * Abstract binding for the category item layout that holds six view references and offers static
 * inflate helpers. inflateInternal inflates R.layout.item_category and returns the binding
 * attached to the inflated view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public abstract class CategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final View headerView;

  @NonNull
  public final Barrier startBarrier;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Views arrive positionally from the subclass, and the two Barrier parameters share a type, so
   * their order must match the call.
   */
  protected CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerView, Barrier startBarrier, ImageView iconImage, Barrier endBarrier,
      ConstraintLayout contentLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerView = headerView;
    this.startBarrier = startBarrier;
    this.iconImage = iconImage;
    this.endBarrier = endBarrier;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was set.
   */
  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated row is added to root; when it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryItemBinding>inflateInternal(inflater, R.layout.item_category, root, attachToRoot, component);
  }
}
