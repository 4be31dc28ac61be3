/*
 * Holds the barrier, the start, middle and end icons, and the title of the file move toolbar
 * layout, with inflate helpers that build it from R.layout.toolbar_files_move. It declares no
 * bindable variables, so callers work with the views directly through these public fields.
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

public abstract class ToolbarFilesMoveBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final ImageView iconMiddle;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final TextView titleView;

  protected ToolbarFilesMoveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView iconStart, ImageView iconMiddle, ImageView iconEnd,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.iconStart = iconStart;
    this.iconMiddle = iconMiddle;
    this.iconEnd = iconEnd;
    this.titleView = titleView;
  }

  @NonNull
  public static ToolbarFilesMoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarFilesMoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot set to false give a detached view with no parent layout params,
    // so the caller must add the returned root to a parent itself.
    return ViewDataBinding.<ToolbarFilesMoveBinding>inflateInternal(inflater, R.layout.toolbar_files_move, null, false, component);
  }
}
