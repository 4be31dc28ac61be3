/*
 * Abstract binding for a settings row with a title, a switch and a subtitle, plus three protected
 * variables that the implementing subclass fills through the abstract setters below.
 */
package app.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsSwitchBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final Switch toggleSwitch;

  @NonNull
  public final TextView subtitleText;

  /**
   * Protected so the subclass can store and read them; any of the three may be null, since every
   * setter accepts null.
   */
  protected CompoundButton.OnCheckedChangeListener checkedChangeListener;

  protected String description;

  protected String label;

  /**
   * The two TextViews share a type, so the title and subtitle arguments must keep this order.
   */
  protected SettingsSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, Switch toggleSwitch, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.toggleSwitch = toggleSwitch;
    this.subtitleText = subtitleText;
  }

  public abstract void setOnCheckedChangeListener(
      @Nullable CompoundButton.OnCheckedChangeListener checkedChangeListener);

  public abstract void setDescription(@Nullable String description);

  public abstract void setLabel(@Nullable String label);
}
