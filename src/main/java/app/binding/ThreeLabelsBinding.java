/*
 * Abstract binding that exposes the three label text views of the three-labels layout, with static
 * factories that inflate that layout detached from any parent. The one-argument inflate passes the
 * default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsH;

public abstract class ThreeLabelsBinding extends ViewDataBinding {

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  protected ThreeLabelsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  @NonNull
  public static ThreeLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ThreeLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The parent is null and attachToRoot is false, so the caller attaches the returned root; the
    // cast requires the layout's binding to be this type or a subclass.
    return ((ThreeLabelsBinding)ViewDataBinding.<ThreeLabelsBinding>inflateInternal(inflater, ResourceIdsH.threeLabels, null, false, bindingComponent));
  }
}
