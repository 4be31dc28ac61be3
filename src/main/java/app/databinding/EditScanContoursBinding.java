package app.databinding;

import com.talronor.ibard.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talronor.v6.documentscanner.PinchFrameV6;

/**
 * Views and variables of layout fragment_edit_scan_contours.
 */
public abstract class EditScanContoursBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final PinchFrameV6 pinchFrame;

  protected EditScanContoursBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout imageContainer, ImageView previewImage, PinchFrameV6 pinchFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageContainer = imageContainer;
    this.previewImage = previewImage;
    this.pinchFrame = pinchFrame;
  }

  /**
   * Inflates the layout and binds it through the data-binding mapper.
   */
  @NonNull
  public static EditScanContoursBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<EditScanContoursBinding>inflateInternal(inflater, R.layout.fragment_edit_scan_contours, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
