package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.talronor.ibard.fragments_v6.disc.files.share.details.FileUserDetailsExpiryDateFragment;

/**
 * Views and variables of layout fragment_file_user_details_expiry_date.
 */
public abstract class FileUserDetailsExpiryDateBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView expiryDateText;

  @NonNull
  public final SwitchCompat expirySwitch;

  @NonNull
  public final TextView labelText;

  protected FileUserDetailsExpiryDateFragment fragment;

  protected FileUserDetailsExpiryDateBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Barrier barrier, ConstraintLayout rootLayout, View divider,
        View bottomDivider, ImageButton closeButton, TextView expiryDateText,
        SwitchCompat expirySwitch, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.bottomDivider = bottomDivider;
    this.closeButton = closeButton;
    this.expiryDateText = expiryDateText;
    this.expirySwitch = expirySwitch;
    this.labelText = labelText;
  }

  public abstract void setFragment(@Nullable FileUserDetailsExpiryDateFragment fragment);
}
