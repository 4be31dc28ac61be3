/*
 * Wraps a layout whose only referenced view is one title TextView, with no variables and no
 * inflate helpers.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTitleBinding extends ViewDataBinding {
  public final TextView titleText;

  protected SingleTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
