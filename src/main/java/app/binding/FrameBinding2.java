package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsH;

/**
 * Abstract base that exposes the single container frame of the frame layout.
 */
public abstract class FrameBinding2 extends ViewDataBinding {

  @NonNull
  public final FrameLayout container;

  protected FrameBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static FrameBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrameBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The root is inflated without a parent, so no parent layout params are applied and the caller
    // attaches it.
    return ((FrameBinding2)ViewDataBinding.<FrameBinding2>inflateInternal(inflater, ResourceIdsH.frame, null, false, bindingComponent));
  }
}
