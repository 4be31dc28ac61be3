/*
 * Binding for a two-line item with a title text and a subtitle text. It declares bindable title,
 * subtitle and click listener values, each filled by an abstract setter that the concrete subclass
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TwoLineItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Title value, set through setTitle. The concrete subclass decides how it reaches titleText.
   */
  @Bindable
  protected String title;

  /**
   * Click listener set through setClickListener. Null is accepted.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected String subtitle;

  /**
   * Calls the ViewDataBinding constructor and keeps the two text views in final fields.
   */
  protected TwoLineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setSubtitle(@Nullable String subtitle);
}
