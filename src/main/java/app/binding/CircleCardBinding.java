/*
 * Declares typed references to the circle card's avatar, check box, title and four icons, plus
 * static inflate helpers that get the concrete binding from the data binding runtime. A subclass
 * locates the views and this constructor assigns them once, so the references never change
 * afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for layout with card which includes circled icon.
 */

public abstract class CircleCardBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final ImageView iconBottom;

  protected CircleCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, CheckBox checkBox, TextView title, ImageView iconStart,
      ImageView iconEnd, ImageView iconTop, ImageView iconBottom) {
    // The superclass receives the root view and the count of observed local fields before the view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.checkBox = checkBox;
    this.title = title;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.iconTop = iconTop;
    this.iconBottom = iconBottom;
  }

  @NonNull
  public static CircleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set through DataBindingUtil, which is null when none
    // was configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates LayoutIds.circleCard, attaches it to root only when attachToRoot is
    // true, and returns the binding generated for that layout as this type.
    return ViewDataBinding.<CircleCardBinding>inflateInternal(inflater, LayoutIds.circleCard, root, attachToRoot, _bindingComponent);
  }
}
