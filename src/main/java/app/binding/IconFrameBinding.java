/*
 * Base binding for a layout with an icon and a text label in a FrameLayout; it holds the three
 * views a subclass passes in and exposes them as public final fields.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("all")
@SuppressLint("all")
public abstract class IconFrameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final TextView label;

  /**
   * Parameter order is icon, container, label; each has its own unrelated type, so a wrong order
   * fails to compile.
   */
  protected IconFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, FrameLayout container, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.label = label;
  }
}
