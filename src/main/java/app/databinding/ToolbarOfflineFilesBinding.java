/*
 * Abstract binding for the offline files toolbar. It holds a barrier, two icons and a label, and
 * inflates the toolbar_offline_files layout detached from any parent.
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

public abstract class ToolbarOfflineFilesBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView firstIconView;

  @NonNull
  public final ImageView secondIconView;

  @NonNull
  public final TextView labelView;

  /**
   * Each view is stored as passed in a final field, so the references stay fixed for the binding's
   * life.
   */
  protected ToolbarOfflineFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView firstIconView, ImageView secondIconView,
      TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.firstIconView = firstIconView;
    this.secondIconView = secondIconView;
    this.labelView = labelView;
  }

  @NonNull
  public static ToolbarOfflineFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarOfflineFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller places the returned binding's root
    // itself.
    return ViewDataBinding.<ToolbarOfflineFilesBinding>inflateInternal(inflater, R.layout.toolbar_offline_files, null, false, component);
  }
}
