package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout toolbar_start: the start tab's toolbar title.
 */
public abstract class ToolbarStartBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  protected ToolbarStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
