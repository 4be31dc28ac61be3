/*
 * Abstract binding for a device history list item. It holds four text views and a divider, and
 * inflates the item_device_history_entry layout into a concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public abstract class ItemDeviceHistoryEntryBinding extends ViewDataBinding {
  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View divider;

  /**
   * The views are assigned once here and stay fixed for the life of the binding.
   */
  protected ItemDeviceHistoryEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statusText, TextView subtitleText, TextView titleText, TextView valueText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
    this.divider = divider;
  }

  /**
   * Uses the default component from DataBindingUtil. The parent may be null, and attachToParent
   * decides whether the inflated root is added to it.
   */
  @NonNull
  public static ItemDeviceHistoryEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDeviceHistoryEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // inflateInternal inflates this layout id with the given parent and component and returns the
    // binding typed as this class.
    return ViewDataBinding.<ItemDeviceHistoryEntryBinding>inflateInternal(inflater, R.layout.item_device_history_entry, parent, attachToParent, component);
  }
}
