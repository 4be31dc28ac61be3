/*
 * Binding for the scan preview screen. It holds a container, page count, thumbnail, page list,
 * save button and a custom photo view, plus a bindable fragment. Two static inflate methods create
 * it from the fragment_scan_preview layout via ViewDataBinding.inflateInternal. The three-argument
 * form fills in the default component from DataBindingUtil. The concrete subclass implements
 * setFragment and decides how the fragment reaches the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.scanner.ScanPreviewFragment;
import com.talronor.v6.custom_views.ScannerPhotoView;

public abstract class FragmentScanPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView pageCount;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final RecyclerView pagesList;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ScannerPhotoView photoView;

  /**
   * Preview fragment, set through setFragment and readable by the concrete subclass.
   */
  @Bindable
  protected ScanPreviewFragment mFragment;

  /**
   * Calls the ViewDataBinding constructor, then keeps the six views in final fields in parameter
   * order. They cannot be reassigned later.
   */
  protected FragmentScanPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView pageCount, ImageView thumbnail, RecyclerView pagesList,
      Button saveButton, ScannerPhotoView photoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.pageCount = pageCount;
    this.thumbnail = thumbnail;
    this.pagesList = pagesList;
    this.saveButton = saveButton;
    this.photoView = photoView;
  }

  public abstract void setFragment(@Nullable ScanPreviewFragment fragment);

  /**
   * Delegates to the four-argument inflate with the default binding component, so both paths end
   * in inflateInternal.
   */
  @NonNull
  public static FragmentScanPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout into root when attachToRoot is true, otherwise only uses root for layout
   * parameters. The result is cast to this binding type.
   */
  @NonNull
  public static FragmentScanPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentScanPreviewBinding)ViewDataBinding.<FragmentScanPreviewBinding>inflateInternal(inflater, R.layout.fragment_scan_preview, root, attachToRoot, component);
  }
}
