/*
 * Holds the barrier, save icon and label of the save-scan toolbar, and inflates that layout
 * detached through the data-binding runtime. The one-argument inflate supplies the default binding
 * component.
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

public abstract class SaveScanToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView saveIcon;

  @NonNull
  public final TextView saveLabel;

  protected SaveScanToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ImageView saveIcon, TextView saveLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.saveIcon = saveIcon;
    this.saveLabel = saveLabel;
  }

  @NonNull
  public static SaveScanToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SaveScanToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the caller attaches the returned root and supplies its layout
    // parameters.
    return (SaveScanToolbarBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.toolbar_save_scan, null, false, bindingComponent);
  }
}
