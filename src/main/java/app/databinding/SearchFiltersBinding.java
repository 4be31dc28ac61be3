/*
 * Base binding for R.layout.fragment_search_filters. It holds four nested FileActionBarBinding
 * objects, three chips, a ChipGroup, a MaterialCheckBox and an apply button, plus a
 * SearchFiltersFragment that a concrete class sets through setFragment. Views inside each nested
 * binding are reached through that binding's own fields, not directly. The two inflate overloads
 * create an instance; the shorter one uses the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.search.SearchFiltersFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * The four filter entries (settings_ordinary_arrow_entry includes), the three chips, their
 * ChipGroup, the check box and the apply button are fixed for the binding's life.
 */
public abstract class SearchFiltersBinding extends ViewDataBinding {
  /**
   * As a FileActionBarBinding, this gives access to its row's views through its own fields, not
   * through this class.
   */
  @NonNull
  public final FileActionBarBinding filterPrice;

  @NonNull
  public final Chip chipOne;

  @NonNull
  public final Chip chipTwo;

  @NonNull
  public final Chip chipThree;

  @NonNull
  public final FileActionBarBinding filterDistance;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final FileActionBarBinding filterDate;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final FileActionBarBinding filterCategory;

  /**
   * Set through setFragment and null until then.
   */
  @Bindable
  protected SearchFiltersFragment mFragment;

  /**
   * Four arguments share the FileActionBarBinding type and three share Chip, so a swapped order
   * compiles but binds the wrong row or chip.
   */
  protected SearchFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FileActionBarBinding filterPrice, Chip chipOne, Chip chipTwo, Chip chipThree,
      FileActionBarBinding filterDistance, MaterialButton applyButton, MaterialCheckBox checkBox,
      FileActionBarBinding filterDate, ChipGroup chipGroup, FileActionBarBinding filterCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterPrice = filterPrice;
    this.chipOne = chipOne;
    this.chipTwo = chipTwo;
    this.chipThree = chipThree;
    this.filterDistance = filterDistance;
    this.applyButton = applyButton;
    this.checkBox = checkBox;
    this.filterDate = filterDate;
    this.chipGroup = chipGroup;
    this.filterCategory = filterCategory;
  }

  public abstract void setFragment(@Nullable SearchFiltersFragment fragment);

  @NonNull
  public static SearchFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters. A ClassCastException follows
    // if the binding registered for this layout is not a SearchFiltersBinding.
    return ViewDataBinding.<SearchFiltersBinding>inflateInternal(inflater, R.layout.fragment_search_filters, root, attachToRoot, component);
  }
}
