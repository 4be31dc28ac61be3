package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.fragments_v6.settings.AccountSettingsFragment;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Abstract binding for the account settings layout. A subclass implements the three setters, and
 * the protected fields below back them.
 */
public abstract class AccountSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierStart;

  @NonNull
  public final Barrier barrierEnd;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final TextView lastLoginText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView labelA;

  @NonNull
  public final TextView labelB;

  @NonNull
  public final TextView labelC;

  @NonNull
  public final TextView labelD;

  @NonNull
  public final TextView labelE;

  @NonNull
  public final TextView labelF;

  /**
   * The setters accept null for all three values, so any layout expression that reads them must
   * handle null.
   */
  protected com.talronor.ibard.fragments_v6.disc.DiscInfoObservable mFilterHandler;

  protected AccountSettingsFragment mFragment;

  protected com.talronor.ibard.fragments_v6.disc.DiscViewModel mDiscHandler;

  /**
   * The super call must run first. Every view parameter is stored as given, and the fields are
   * final, so they cannot be changed after construction.
   */
  protected AccountSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView emailText, ImageView avatarImage, Barrier barrierTop,
      Barrier barrierBottom, Barrier barrierStart, Barrier barrierEnd,
      CircularProgressIndicator progressIndicator, TextView statusText, TextView roleText,
      TextView lastLoginText, View dividerView, TextView detailsText, TextView labelA,
      TextView labelB, TextView labelC, TextView labelD, TextView labelE, TextView labelF) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.emailText = emailText;
    this.avatarImage = avatarImage;
    this.barrierTop = barrierTop;
    this.barrierBottom = barrierBottom;
    this.barrierStart = barrierStart;
    this.barrierEnd = barrierEnd;
    this.progressIndicator = progressIndicator;
    this.statusText = statusText;
    this.roleText = roleText;
    this.lastLoginText = lastLoginText;
    this.dividerView = dividerView;
    this.detailsText = detailsText;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
    this.labelD = labelD;
    this.labelE = labelE;
    this.labelF = labelF;
  }

  public abstract void setFilterHandler(
      @Nullable com.talronor.ibard.fragments_v6.disc.DiscInfoObservable mFilterHandler);

  public abstract void setFragment(@Nullable AccountSettingsFragment mFragment);

  public abstract void setDiscHandler(
      @Nullable com.talronor.ibard.fragments_v6.disc.DiscViewModel mDiscHandler);
}
