/*
 * Declares the view fields and bound variables for an account settings layout, as an abstract
 * ViewDataBinding whose concrete subclass supplies the views and implements the three variable
 * setters. Each view reference is final and filled once by the constructor. The filter handler,
 * fragment and disc handler fields stay null until their setters run, and the subclass decides how
 * those values reach the views.
 */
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

public abstract class AccountSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountRemovalCountTextView;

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
  public final Barrier barrierStart2;

  @NonNull
  public final CircularProgressIndicator hostsProgressIndicator;

  @NonNull
  public final TextView licenceValidableDateTextView;

  @NonNull
  public final TextView licenceValidableDateTextView2;

  @NonNull
  public final TextView licenseValidDateTitleTextView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView licenseValidDateTitleTextView2;

  @NonNull
  public final TextView labelA;

  @NonNull
  public final TextView licenseValidLimitedDateTitleTextView;

  @NonNull
  public final TextView maxAccountsTextView;

  @NonNull
  public final TextView mboxUserNameTextView;

  @NonNull
  public final TextView useCounterTextView2;

  /**
   * Typed as a TextView despite its name, so it accepts text rather than progress values.
   */
  @NonNull
  public final TextView progressBar;

  /**
   * The three variable fields below are protected so the implementing subclass can keep the values
   * passed to the abstract setters; nothing in this class reads them.
   */
  protected com.talronor.ibard.fragments_v6.disc.DiscInfoObservable mFilterHandler;

  protected AccountSettingsFragment mFragment;

  protected com.talronor.ibard.fragments_v6.disc.DiscViewModel mDiscHandler;

  /**
   * The subclass passes views positionally, and most of them share the TextView type, so swapping
   * two arguments still compiles but binds each field to the other view. _localFieldCount goes to
   * ViewDataBinding, which uses it to size its table of observed fields.
   */
  protected AccountSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountRemovalCountTextView, TextView emailText, ImageView avatarImage, Barrier barrierTop,
      Barrier barrierBottom, Barrier barrierStart, Barrier barrierStart2,
      CircularProgressIndicator hostsProgressIndicator, TextView licenceValidableDateTextView, TextView licenceValidableDateTextView2,
      TextView licenseValidDateTitleTextView, View dividerView, TextView licenseValidDateTitleTextView2, TextView labelA,
      TextView licenseValidLimitedDateTitleTextView, TextView maxAccountsTextView, TextView mboxUserNameTextView, TextView useCounterTextView2, TextView progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountRemovalCountTextView = accountRemovalCountTextView;
    this.emailText = emailText;
    this.avatarImage = avatarImage;
    this.barrierTop = barrierTop;
    this.barrierBottom = barrierBottom;
    this.barrierStart = barrierStart;
    this.barrierStart2 = barrierStart2;
    this.hostsProgressIndicator = hostsProgressIndicator;
    this.licenceValidableDateTextView = licenceValidableDateTextView;
    this.licenceValidableDateTextView2 = licenceValidableDateTextView2;
    this.licenseValidDateTitleTextView = licenseValidDateTitleTextView;
    this.dividerView = dividerView;
    this.licenseValidDateTitleTextView2 = licenseValidDateTitleTextView2;
    this.labelA = labelA;
    this.licenseValidLimitedDateTitleTextView = licenseValidLimitedDateTitleTextView;
    this.maxAccountsTextView = maxAccountsTextView;
    this.mboxUserNameTextView = mboxUserNameTextView;
    this.useCounterTextView2 = useCounterTextView2;
    this.progressBar = progressBar;
  }

  /**
   * Each setter accepts null, so any code reading the stored handler or fragment has to allow for
   * it being unset.
   */
  public abstract void setFilterHandler(
      @Nullable com.talronor.ibard.fragments_v6.disc.DiscInfoObservable mFilterHandler);

  public abstract void setFragment(@Nullable AccountSettingsFragment mFragment);

  public abstract void setDiscHandler(
      @Nullable com.talronor.ibard.fragments_v6.disc.DiscViewModel mDiscHandler);
}
