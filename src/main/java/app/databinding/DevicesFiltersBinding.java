/*
 * Declares the views of a devices filter screen: five filter rows typed as FileActionBarBinding
 * and an apply button. It also declares the fragment variable, which a generated subclass fills
 * through setFragment. The constructor only forwards to ViewDataBinding and stores the references
 * it is given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.fragments_v6.admin_panel.devices.filters.AdminPanelDevicesFiltersFragment;
import com.google.android.material.button.MaterialButton;

public abstract class DevicesFiltersBinding extends ViewDataBinding {
  @NonNull
  public final FileActionBarBinding firstFilter;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final FileActionBarBinding secondFilter;

  @NonNull
  public final FileActionBarBinding thirdFilter;

  @NonNull
  public final FileActionBarBinding fourthFilter;

  @NonNull
  public final FileActionBarBinding fifthFilter;

  /**
   * Null until setFragment is called on the subclass.
   */
  protected AdminPanelDevicesFiltersFragment filtersFragment;

  /**
   * All five filters share one type, so a subclass that passes them in the wrong order still
   * compiles but stores the wrong rows.
   */
  protected DevicesFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FileActionBarBinding firstFilter, MaterialButton applyButton,
      FileActionBarBinding secondFilter, FileActionBarBinding thirdFilter,
      FileActionBarBinding fourthFilter, FileActionBarBinding fifthFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstFilter = firstFilter;
    this.applyButton = applyButton;
    this.secondFilter = secondFilter;
    this.thirdFilter = thirdFilter;
    this.fourthFilter = fourthFilter;
    this.fifthFilter = fifthFilter;
  }

  public abstract void setFragment(@Nullable AdminPanelDevicesFiltersFragment filtersFragment);
}
