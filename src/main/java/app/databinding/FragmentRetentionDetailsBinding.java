package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talronor.ibard.R;

/**
 * Views and variables of layout fragment_retention_details.
 */
public abstract class FragmentRetentionDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText2;

  @NonNull
  public final TextView titleText2;

  @NonNull
  public final TextView descriptionText3;

  @NonNull
  public final TextView titleText3;

  protected FragmentRetentionDetailsBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView descriptionText, TextView titleText,
        TextView descriptionText2, TextView titleText2, TextView descriptionText3,
        TextView titleText3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.descriptionText2 = descriptionText2;
    this.titleText2 = titleText2;
    this.descriptionText3 = descriptionText3;
    this.titleText3 = titleText3;
  }

  @NonNull
  public static FragmentRetentionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRetentionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRetentionDetailsBinding>inflateInternal(
            inflater, R.layout.fragment_retention_details, root, attachToRoot, component);
  }
}
