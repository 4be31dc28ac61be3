/*
 * Declares the views of the share-link password panel, including its switch, close button, lock
 * icon and labels. It also declares two bindable variables: a LinkSharingViewModel presenter and
 * the password fragment. The constructor stores views in the order it is given them. The concrete
 * subclass implements both setters and decides how the variables reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.fragments_v6.disc.files.share.share_file_link.ShareFileLinkPasswordFragment;
import app.sharing2.LinkSharingViewModel;

public abstract class SharePasswordBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat passwordSwitch;

  @NonNull
  public final Barrier passwordBarrier;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView helpLabel;

  @NonNull
  public final TextView linkLabel;

  @NonNull
  public final ImageView lockIcon;

  /**
   * Set only through setPresenter and may be null.
   */
  @Bindable
  protected LinkSharingViewModel mPresenter;

  @Bindable
  protected ShareFileLinkPasswordFragment mFragment;

  /**
   * Three plain View dividers and four TextView parameters share types. A positional swap among
   * them still compiles but binds the wrong view.
   */
  protected SharePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat passwordSwitch, Barrier passwordBarrier, ConstraintLayout rootLayout,
      View firstDivider, View secondDivider, View thirdDivider, ImageButton closeButton,
      TextView titleLabel, TextView descriptionLabel, TextView helpLabel, TextView linkLabel,
      ImageView lockIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordSwitch = passwordSwitch;
    this.passwordBarrier = passwordBarrier;
    this.rootLayout = rootLayout;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.closeButton = closeButton;
    this.titleLabel = titleLabel;
    this.descriptionLabel = descriptionLabel;
    this.helpLabel = helpLabel;
    this.linkLabel = linkLabel;
    this.lockIcon = lockIcon;
  }

  public abstract void setPresenter(@Nullable LinkSharingViewModel presenter);

  /**
   * Accepts null, like setPresenter.
   */
  public abstract void setFragment(@Nullable ShareFileLinkPasswordFragment fragment);
}
