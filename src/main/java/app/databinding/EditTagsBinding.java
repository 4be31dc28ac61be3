/*
 * Gives typed access to the views of fragment_edit_tags: a title input, several labels including a
 * count label, separate chip groups for selected and suggested tags, a new-tag input, an
 * empty-state text, a save button, a scrolling tag area and top and bottom separators. It declares
 * no variable setters, so code using it reads and writes the views through the public fields.
 * Instances come from the inflate overloads, which delegate to ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EditTagsBinding extends ViewDataBinding {
  public final TextInputLayout titleInputLayout;

  public final TextView titleLabel;

  public final TextView descriptionLabel;

  public final ConstraintLayout rootLayout;

  public final View divider;

  public final TextView countLabel;

  /**
   * selectedChipGroup and suggestedChipGroup are independent views; nothing in this class keeps
   * their chips consistent with each other.
   */
  public final ChipGroup selectedChipGroup;

  public final ChipGroup suggestedChipGroup;

  public final TextInputEditText newTagInput;

  public final TextView emptyText;

  public final Button saveButton;

  public final ScrollView tagScrollView;

  public final View separatorTop;

  public final View separatorBottom;

  public final TextView hintText;

  protected EditTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout titleInputLayout, TextView titleLabel, TextView descriptionLabel,
      ConstraintLayout rootLayout, View divider, TextView countLabel, ChipGroup selectedChipGroup,
      ChipGroup suggestedChipGroup, TextInputEditText newTagInput, TextView emptyText,
      Button saveButton, ScrollView tagScrollView, View separatorTop, View separatorBottom,
      TextView hintText) {
    // Superclass gets the component, root and observable-field count; the fifteen view arguments
    // are then stored once each in final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleInputLayout = titleInputLayout;
    this.titleLabel = titleLabel;
    this.descriptionLabel = descriptionLabel;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.countLabel = countLabel;
    this.selectedChipGroup = selectedChipGroup;
    this.suggestedChipGroup = suggestedChipGroup;
    this.newTagInput = newTagInput;
    this.emptyText = emptyText;
    this.saveButton = saveButton;
    this.tagScrollView = tagScrollView;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
    this.hintText = hintText;
  }

  public static EditTagsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, so adapters registered there are applied
    // during binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static EditTagsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.fragment_edit_tags and returns it typed as EditTagsBinding, so that layout
    // must be a data binding layout producing this type.
    return ViewDataBinding.<EditTagsBinding>inflateInternal(inflater, R.layout.fragment_edit_tags, root, attachToRoot, component);
  }
}
