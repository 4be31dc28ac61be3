/*
 * Holds the barrier, the two icons and the title text of the toolbar_categories layout, and
 * inflates that layout into a binding. The one-argument inflate supplies the default
 * DataBindingComponent and delegates to the two-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public abstract class ToolbarCategoriesBinding extends ViewDataBinding {
  public final Barrier barrier;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final TextView titleText;

  protected ToolbarCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView firstIcon, ImageView secondIcon, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.titleText = titleText;
  }

  @NonNull
  public static ToolbarCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false. The caller must add the returned root to a
    // view hierarchy, and layout parameters on the layout's root are not resolved against a
    // parent.
    return ViewDataBinding.<ToolbarCategoriesBinding>inflateInternal(inflater, R.layout.toolbar_categories, null, false, component);
  }
}
