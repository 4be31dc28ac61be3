package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talronor.ibard.R;
import androidx.fragment.app.FragmentContainerView;

/**
 * Views and variables of layout external_file_upload_activity.
 */
public abstract class ExternalFileUploadActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView bottomTextView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProgressBar progressBar;

  protected ExternalFileUploadActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView titleText, FrameLayout contentFrame,
        ConstraintLayout rootLayout, TextView bottomTextView,
        FragmentContainerView fragmentContainer, TextView statusText, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentFrame = contentFrame;
    this.rootLayout = rootLayout;
    this.bottomTextView = bottomTextView;
    this.fragmentContainer = fragmentContainer;
    this.statusText = statusText;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ExternalFileUploadActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return (ExternalFileUploadActivityBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.external_file_upload_activity, null, false, DataBindingUtil.getDefaultComponent());
  }
}
