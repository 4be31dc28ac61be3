package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talronor.ibard.R;

/**
 * Views and variables of layout item_admin_device: one device row of the admin panel.
 */
public abstract class ItemAdminDeviceBinding extends ViewDataBinding {
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final ImageView lastStatusIndicator;

  @NonNull
  public final TextView lastStatusDescription;

  @NonNull
  public final ImageButton moreButton;

  protected ItemAdminDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView rootCard, ImageView icon, TextView title, TextView topText, TextView bottomText,
        ImageView lastStatusIndicator, TextView lastStatusDescription, ImageButton moreButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootCard = rootCard;
    this.icon = icon;
    this.title = title;
    this.topText = topText;
    this.bottomText = bottomText;
    this.lastStatusIndicator = lastStatusIndicator;
    this.lastStatusDescription = lastStatusDescription;
    this.moreButton = moreButton;
  }

  @NonNull
  public static ItemAdminDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAdminDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAdminDeviceBinding>inflateInternal(
            inflater, R.layout.item_admin_device, root, attachToRoot, component);
  }
}
