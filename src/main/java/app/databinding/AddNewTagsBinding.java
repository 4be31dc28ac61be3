/*
 * Holds typed references to the views of the fragment_add_new_tags layout, namely a tag chip
 * group, a text input with its TextInputLayout, a save button and the constraint root, plus the
 * fragment variable that the layout reads. The static inflate overloads funnel into
 * ViewDataBinding.inflateInternal, and a concrete subclass supplies setFragment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.AddNewTagsFragment;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AddNewTagsBinding extends ViewDataBinding {
  public final ChipGroup tagChipGroup;

  public final Button saveButton;

  public final TextInputEditText tagInput;

  public final ConstraintLayout rootLayout;

  public final TextInputLayout tagInputLayout;

  /**
   * Fragment handed to setFragment; protected so the subclass implementing that setter can store
   * and read it, and null until it is called.
   */
  protected AddNewTagsFragment mFragment;

  protected AddNewTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup tagChipGroup, Button saveButton, TextInputEditText tagInput,
      ConstraintLayout rootLayout, TextInputLayout tagInputLayout) {
    // The superclass receives the binding component, the root view and how many observable fields
    // the subclass will track; each view argument is then stored once in a final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.tagChipGroup = tagChipGroup;
    this.saveButton = saveButton;
    this.tagInput = tagInput;
    this.rootLayout = rootLayout;
    this.tagInputLayout = tagInputLayout;
  }

  public abstract void setFragment(AddNewTagsFragment fragment);

  public static AddNewTagsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's process-wide default DataBindingComponent, so any binding adapters
    // registered there apply; pass a component to the other overload to override it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AddNewTagsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_add_new_tags; with attachToRoot true the view is added to root,
    // otherwise root only supplies layout parameters and may be null.
    return ViewDataBinding.<AddNewTagsBinding>inflateInternal(inflater, R.layout.fragment_add_new_tags, root, attachToRoot, component);
  }
}
