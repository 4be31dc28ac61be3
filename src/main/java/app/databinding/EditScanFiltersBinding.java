package app.databinding;

import com.talronor.ibard.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout fragment_edit_scan_filters.
 */
public abstract class EditScanFiltersBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox filterCheckBox;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final SeekBar seekBarOne;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final SeekBar seekBarTwo;

  @NonNull
  public final ConstraintLayout rootLayoutThree;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ConstraintLayout rootLayoutFour;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView36;

  protected EditScanFiltersBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox filterCheckBox, ConstraintLayout rootLayout, FrameLayout frameOne,
        ImageView iconOne, SeekBar seekBarOne, ConstraintLayout constraintLayout3,
        SeekBar seekBarTwo, ConstraintLayout rootLayoutThree, FrameLayout frameTwo,
        ImageView iconTwo, ImageView iconThree, ImageView iconFour, ConstraintLayout rootLayoutFour,
        FrameLayout frameThree, TextView textView32, TextView textView33, TextView textView34,
        TextView textView35, TextView textView36) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterCheckBox = filterCheckBox;
    this.rootLayout = rootLayout;
    this.frameOne = frameOne;
    this.iconOne = iconOne;
    this.seekBarOne = seekBarOne;
    this.constraintLayout3 = constraintLayout3;
    this.seekBarTwo = seekBarTwo;
    this.rootLayoutThree = rootLayoutThree;
    this.frameTwo = frameTwo;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.rootLayoutFour = rootLayoutFour;
    this.frameThree = frameThree;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView36 = textView36;
  }

  /**
   * Inflates the layout and binds it through the data-binding mapper.
   */
  @NonNull
  public static EditScanFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<EditScanFiltersBinding>inflateInternal(inflater, R.layout.fragment_edit_scan_filters, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
