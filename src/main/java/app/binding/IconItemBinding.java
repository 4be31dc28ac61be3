/*
 * Holds the barrier, the two icons and the title of the icon item layout, plus inflate helpers
 * that return the concrete binding from the data binding runtime. No variables are declared, so
 * code changes these views directly through the final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

/**
 * Binding for layout containing a label and two icons.
 */

public abstract class IconItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final TextView title;

  protected IconItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView iconFirst, ImageView iconSecond, TextView title) {
    // Each view is assigned once from the subclass's arguments; iconFirst and iconSecond share a
    // type, so their order must match the parameter list.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.title = title;
  }

  @NonNull
  public static IconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates LayoutIds.iconItem with a null parent and attachToRoot false; the caller adds the
    // root to its container.
    return ViewDataBinding.<IconItemBinding>inflateInternal(inflater, LayoutIds.iconItem, null, false, _bindingComponent);
  }
}
