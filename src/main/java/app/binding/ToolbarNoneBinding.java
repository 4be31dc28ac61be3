/*
 * Abstract binding for the frame layout, exposing its frame layout as container. Its static
 * factories inflate that layout with no parent and without attaching. FrameOnlyBinding is its
 * concrete subclass here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsH;

public abstract class ToolbarNoneBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout container;

  protected ToolbarNoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ToolbarNoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component when the caller gives none.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the caller must add the returned root to a view
    // group.
    return ((ToolbarNoneBinding)ViewDataBinding.<ToolbarNoneBinding>inflateInternal(inflater, ResourceIdsH.frame, null, false, bindingComponent));
  }
}
