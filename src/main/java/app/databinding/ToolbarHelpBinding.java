/*
 * Base binding for R.layout.toolbar_help with a barrier, an icon and a title and no bindable
 * variables. Both inflate overloads return a detached view because no parent is passed.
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

public abstract class ToolbarHelpBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Each view is stored once in a final field, so references stay valid for the binding's life.
   */
  protected ToolbarHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public static ToolbarHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, so callers need only an inflater.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false mean the root has no layout parameters from a parent
    // until the caller adds it. A ClassCastException follows if the registered binding is of
    // another type.
    return ViewDataBinding.<ToolbarHelpBinding>inflateInternal(inflater, R.layout.toolbar_help, null, false, component);
  }
}
