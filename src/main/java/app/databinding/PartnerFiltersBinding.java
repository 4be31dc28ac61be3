/*
 * Declares two filter rows and an apply button for the partner clients filter screen, plus the
 * fragment that a subclass stores through setFragment.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.fragments_v6.partner_panel.clients.filters.PartnerClientsFiltersFragment;
import com.google.android.material.button.MaterialButton;

public abstract class PartnerFiltersBinding extends ViewDataBinding {
  @NonNull
  public final FileActionBarBinding firstFilter;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final FileActionBarBinding secondFilter;

  /**
   * Null until setFragment runs on the subclass.
   */
  protected PartnerClientsFiltersFragment mClientsFragment;

  /**
   * The two filters share a type, so a subclass that swaps them still compiles but stores the
   * wrong rows.
   */
  protected PartnerFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FileActionBarBinding firstFilter, MaterialButton applyButton,
      FileActionBarBinding secondFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstFilter = firstFilter;
    this.applyButton = applyButton;
    this.secondFilter = secondFilter;
  }

  public abstract void setFragment(@Nullable PartnerClientsFiltersFragment clientsFragment);
}
