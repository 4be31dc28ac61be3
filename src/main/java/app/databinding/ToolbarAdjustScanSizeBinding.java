/*
 * Base binding for R.layout.toolbar_adjust_scan_size with one ImageView and one TextView and no
 * bindable variables. Its inflate overloads take no parent, so the view they return is never
 * attached to anything.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public abstract class ToolbarAdjustScanSizeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Both views arrive already found and cast and are stored once in final fields.
   */
  protected ToolbarAdjustScanSizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public static ToolbarAdjustScanSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, so callers need only an inflater.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarAdjustScanSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false. The root view therefore comes back detached,
    // without parent-derived layout parameters, and the caller must add it somewhere to show it.
    return ViewDataBinding.<ToolbarAdjustScanSizeBinding>inflateInternal(inflater, R.layout.toolbar_adjust_scan_size, null, false, component);
  }
}
