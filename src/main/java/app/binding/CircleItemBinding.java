/*
 * Holds the avatar, the title and the root ConstraintLayout of the circle item layout. Its inflate
 * helpers ask the data binding runtime for the matching concrete binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for layout containing a label and a circled icon.
 */

public abstract class CircleItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout root;

  protected CircleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, TextView title, ConstraintLayout root) {
    // The views come from a subclass and are assigned once, so these final references stay fixed
    // for the binding's lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.title = title;
    this.root = root;
  }

  @NonNull
  public static CircleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This overload passes the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Inflates LayoutIds.circleItem and attaches it to root only when attachToRoot is true; root
    // may be null.
    return ViewDataBinding.<CircleItemBinding>inflateInternal(inflater, LayoutIds.circleItem, root, attachToRoot, _bindingComponent);
  }
}
