/*
 * Abstract data-binding holder for the fragment_adjust_scan_size layout: it keeps final references
 * to a check box, two radio buttons and their radio group, plus a bindable ToggleState. Its
 * inflate helpers return the concrete subclass the library builds for that layout. The shorter
 * inflate overload passes the default binding component to the longer one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

import app.valvono.ToggleState;

public abstract class AdjustScanSizeBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RadioButton scaleRadio;

  @NonNull
  public final RadioButton customRadio;

  @NonNull
  public final RadioGroup sizeGroup;

  @Bindable
  protected ToggleState mViewModel;

  protected AdjustScanSizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, RadioButton scaleRadio, RadioButton customRadio, RadioGroup sizeGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.scaleRadio = scaleRadio;
    this.customRadio = customRadio;
    this.sizeGroup = sizeGroup;
  }

  public abstract void setViewModel(@Nullable ToggleState mViewModel);

  @NonNull
  public static AdjustScanSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdjustScanSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while the binding generated for this layout extends this class; if it
    // does not, the cast throws ClassCastException.
    return (AdjustScanSizeBinding)inflateInternal(inflater, R.layout.fragment_adjust_scan_size, root, attachToRoot, component);
  }
}
