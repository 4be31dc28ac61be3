/*
 * Base binding for R.layout.toolbar_upload_from_external_app with a barrier, two ImageViews and a
 * title and no bindable variables. The inflate overloads take no parent, so the caller attaches
 * the returned root view itself.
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

public abstract class ToolbarUploadBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView uploadIcon;

  @NonNull
  public final TextView title;

  /**
   * icon and uploadIcon share the ImageView type, so swapping these arguments compiles but stores
   * each image view in the other's field.
   */
  protected ToolbarUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView icon, ImageView uploadIcon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.icon = icon;
    this.uploadIcon = uploadIcon;
    this.title = title;
  }

  @NonNull
  public static ToolbarUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, so callers need only an inflater.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false leave the root detached, with no parent-derived layout
    // parameters. A ClassCastException follows if the registered binding is not a
    // ToolbarUploadBinding.
    return ViewDataBinding.<ToolbarUploadBinding>inflateInternal(inflater, R.layout.toolbar_upload_from_external_app, null, false, component);
  }
}
