/*
 * Declares the view fields and variable slots for a bottom selection menu layout with a header row
 * and a body row, and inflates that layout. Callers inflate it without a parent, then pass the
 * menu, selectable and expanded values through the abstract setters, which a concrete subclass
 * implements over the protected fields.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

import com.talronor.v6.custom_views.bottom_menu.BottomSelectionDetailsMenu;

@SuppressWarnings("all")
@SuppressLint("all")
public abstract class BottomSelectionMenuBinding extends ViewDataBinding {
  /**
   * Menu object held for the layout; null until setMenu is called.
   */
  @Nullable
  protected BottomSelectionDetailsMenu menu;

  @NonNull
  public final LinearLayout headerLayout;
  @NonNull
  public final LinearLayout bodyLayout;
  @Nullable
  protected Boolean selectable;

  protected BottomSelectionMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, LinearLayout bodyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
  }
  @Nullable
  protected Boolean expanded;

  public abstract void setSelectable(@Nullable Boolean selectable);

  public abstract void setExpanded(@Nullable Boolean expanded);

  public abstract void setMenu(@Nullable BottomSelectionDetailsMenu menu);

  @NonNull
  public static BottomSelectionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSelectionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, so the root's own layout params are dropped and
    // the caller must add the view to a container itself.
    return (BottomSelectionMenuBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.bottomSelectionMenu, null, false, component);
  }
}
