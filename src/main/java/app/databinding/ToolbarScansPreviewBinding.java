/*
 * Gives typed access to the six images of the scan preview toolbar, inflated detached from
 * toolbar_scans_preview. It also holds the ScanPreviewFragment that a concrete binding receives
 * through setFragment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.scanner.ScanPreviewFragment;

public abstract class ToolbarScansPreviewBinding extends ViewDataBinding {
  /**
   * Null until setFragment is called, so any binding code that uses it must handle null.
   */
  @Nullable
  protected ScanPreviewFragment fragment;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ImageView sixthImage;

  protected ToolbarScansPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage,
      ImageView fifthImage, ImageView sixthImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
  }

  @NonNull
  public static ToolbarScansPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarScansPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the toolbar view unattached, for the caller to
    // place.
    return ViewDataBinding.<ToolbarScansPreviewBinding>inflateInternal(inflater, R.layout.toolbar_scans_preview, null, false, component);
  }

  /**
   * Left to the concrete binding, which decides how the fragment is stored and used.
   */
  public abstract void setFragment(@Nullable ScanPreviewFragment fragment);
}
