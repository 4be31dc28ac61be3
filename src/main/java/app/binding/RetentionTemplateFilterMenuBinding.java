/*
 * Declares the views of a retention-template filter bottom menu: three option layouts inside a
 * scroll view. Subclasses implement setRetentionTemplateFilterMenu and keep the menu in mMenu. The
 * static inflate methods build the layout detached through the data-binding runtime and cast it to
 * this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.talronor.v6.custom_views.bottom_menu.BottomRetentionTemplateFilterMenu;

public abstract class RetentionTemplateFilterMenuBinding extends ViewDataBinding {
  public final LinearLayout layout1;

  public final LinearLayout layout2;

  public final LinearLayout layout3;

  public final ScrollView scrollView;

  /**
   * Subclasses provide this setter and decide how the stored menu is bound to the three layouts.
   */
  public abstract void setRetentionTemplateFilterMenu(
      BottomRetentionTemplateFilterMenu menu);
  protected BottomRetentionTemplateFilterMenu mMenu;

  protected RetentionTemplateFilterMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layout1, LinearLayout layout2, LinearLayout layout3,
      ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.scrollView = scrollView;
  }

  public static RetentionTemplateFilterMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static RetentionTemplateFilterMenuBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is passed and nothing is attached, so the caller adds the returned root to its
    // container.
    return (RetentionTemplateFilterMenuBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.retentionTemplateFilterMenu, null, false, component);
  }
}
