/*
 * Declares a file details bottom menu layout made of ten LinearLayout sections inside a
 * ScrollView, plus one menu variable, and inflates it without a parent. setMenu is left to a
 * concrete subclass that fills the protected menu field. Callers inflate first and then call
 * setMenu.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

import com.talronor.v6.custom_views.bottom_menu.FileDetailsBottomMenu;

@SuppressWarnings("all")
@SuppressLint("all")
public abstract class FileDetailsMenuBinding extends ViewDataBinding {
  /**
   * Null until setMenu is called.
   */
  @Nullable
  protected FileDetailsBottomMenu menu;

  @NonNull
  public final LinearLayout section1;
  @NonNull
  public final LinearLayout section2;
  @NonNull
  public final LinearLayout section3;
  @NonNull
  public final LinearLayout section4;
  @NonNull
  public final LinearLayout section5;
  @NonNull
  public final LinearLayout section6;
  @NonNull
  public final LinearLayout section7;
  @NonNull
  public final LinearLayout section8;
  @NonNull
  public final LinearLayout section9;
  @NonNull
  public final LinearLayout section10;
  @NonNull
  public final ScrollView scrollContainer;

  /**
   * Ten sections of one type come in numbered order; a swap between any two compiles but binds the
   * wrong section.
   */
  protected FileDetailsMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout section1, LinearLayout section2, LinearLayout section3, LinearLayout section4,
      LinearLayout section5, LinearLayout section6, LinearLayout section7, LinearLayout section8,
      LinearLayout section9, LinearLayout section10, ScrollView scrollContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.section4 = section4;
    this.section5 = section5;
    this.section6 = section6;
    this.section7 = section7;
    this.section8 = section8;
    this.section9 = section9;
    this.section10 = section10;
    this.scrollContainer = scrollContainer;
  }

  public abstract void setMenu(@Nullable FileDetailsBottomMenu menu);

  @NonNull
  public static FileDetailsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FileDetailsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, so the returned root has no parent and loses its
    // own layout params; the caller must place it in a container.
    return (FileDetailsMenuBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fileDetailsMenu, null, false, component);
  }
}
