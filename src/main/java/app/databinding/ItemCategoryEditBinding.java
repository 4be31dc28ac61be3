/*
 * Base binding for R.layout.item_category_edit: a background view, an icon, a ConstraintLayout
 * container and a title, with no bindable variables. Its two inflate overloads build it, the
 * shorter one with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public abstract class ItemCategoryEditBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  /**
   * Views arrive already found and cast, and each is stored once in a final field.
   */
  protected ItemCategoryEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, ImageView icon, ConstraintLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.icon = icon;
    this.container = container;
    this.title = title;
  }

  @NonNull
  public static ItemCategoryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends its layout parameters and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCategoryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws ClassCastException if the binding registered for this layout is not an
    // ItemCategoryEditBinding.
    return ViewDataBinding.<ItemCategoryEditBinding>inflateInternal(inflater, R.layout.item_category_edit, root, attachToRoot, component);
  }
}
