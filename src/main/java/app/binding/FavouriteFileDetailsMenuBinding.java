/*
 * Declares the view fields and inflation entry points for a favourite-file details bottom menu.
 * Concrete subclasses supply setFavouriteFileDetailsMenu and do the binding. The static inflate
 * methods inflate the layout through the data-binding runtime with no parent. The result is cast
 * to this type, so the layout must be one whose generated binding extends this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.talronor.v6.custom_views.bottom_menu.FavouriteFileDetailsBottomMenu;

public abstract class FavouriteFileDetailsMenuBinding extends ViewDataBinding {
  public final LinearLayout section1;

  public final LinearLayout section2;

  public final LinearLayout section3;

  public final LinearLayout section4;

  public final LinearLayout section5;

  public final LinearLayout layout6;

  public final LinearLayout layout7;

  public final LinearLayout layout8;

  public final LinearLayout layout9;

  public final ScrollView scrollView;

  /**
   * Subclasses implement this setter; the menu it receives is kept in mMenu for their binding
   * code.
   */
  public abstract void setFavouriteFileDetailsMenu(FavouriteFileDetailsBottomMenu menu);
  protected FavouriteFileDetailsBottomMenu mMenu;

  /**
   * The view arguments are stored in the same order as they are passed: five sections, four
   * layouts, then the scroll view.
   */
  protected FavouriteFileDetailsMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout section1, LinearLayout section2, LinearLayout section3,
      LinearLayout section4, LinearLayout section5, LinearLayout layout6, LinearLayout layout7,
      LinearLayout layout8, LinearLayout layout9, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.section4 = section4;
    this.section5 = section5;
    this.layout6 = layout6;
    this.layout7 = layout7;
    this.layout8 = layout8;
    this.layout9 = layout9;
    this.scrollView = scrollView;
  }

  /**
   * This overload uses the app's default binding component.
   */
  public static FavouriteFileDetailsMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static FavouriteFileDetailsMenuBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attach false yields a detached root that the caller must place in a
    // window or container itself.
    return (FavouriteFileDetailsMenuBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.favouriteFileDetailsMenu, null, false, component);
  }
}
