package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout toolbar.
 */
public abstract class ToolbarBindingBase extends ViewDataBinding {
  @NonNull
  public final Barrier leftIconBarrier;

  @NonNull
  public final ImageView toolbarAddIV;

  @NonNull
  public final ImageView toolbarBackIV;

  @NonNull
  public final TextView toolbarTitleTV;

  protected ToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier leftIconBarrier, ImageView toolbarAddIV, ImageView toolbarBackIV,
        TextView toolbarTitleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIconBarrier = leftIconBarrier;
    this.toolbarAddIV = toolbarAddIV;
    this.toolbarBackIV = toolbarBackIV;
    this.toolbarTitleTV = toolbarTitleTV;
  }
}
