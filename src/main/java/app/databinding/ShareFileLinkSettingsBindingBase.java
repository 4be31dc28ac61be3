package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.sharing2.LinkSharingViewModel;
import com.talronor.ibard.fragments_v6.disc.files.share.share_file_link.ShareFileLinkSettingsFragment;

/**
 * Abstract binding for the share-link settings layout. A subclass maps the inflated views and
 * implements the two setters. Every view field is final and is set exactly once, in the
 * constructor.
 */
public abstract class ShareFileLinkSettingsBindingBase extends ViewDataBinding {
  /**
   * Null until setFragment is called.
   */
  @Nullable
  protected ShareFileLinkSettingsFragment mFragment;

  @Nullable
  protected LinkSharingViewModel mViewModel;

  @NonNull
  public final ConstraintLayout clCopyLinkContainer;

  @NonNull
  public final TextView linkFileDescription;

  @NonNull
  public final TextView linkFileRemoveOnUrl;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ConstraintLayout thirdContainer;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final View firstView;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final TextView eleventhText;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final View secondView;

  /**
   * The view arguments are positional, and a subclass must pass them in exactly this order. Many
   * share a type, so a swap still compiles but wires the wrong view to a field.
   */
  protected ShareFileLinkSettingsBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCopyLinkContainer, TextView linkFileDescription,
      TextView linkFileRemoveOnUrl, ImageView firstImage, ImageView secondImage,
      ImageView thirdImage, ConstraintLayout secondContainer, TextView firstText,
      TextView secondText, ConstraintLayout thirdContainer, TextView thirdText,
      TextView fourthText, TextView fifthText, TextView sixthText, Guideline guideline,
      LinearLayout linearLayout, TextView seventhText, TextView eighthText, View firstView,
      TextView ninthText, TextView tenthText, SwitchCompat toggleSwitch, TextView eleventhText,
      ImageView fourthImage, View secondView) {
    // The local field count tells the base class how many observable slots to reserve for
    // registrations.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCopyLinkContainer = clCopyLinkContainer;
    this.linkFileDescription = linkFileDescription;
    this.linkFileRemoveOnUrl = linkFileRemoveOnUrl;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.secondContainer = secondContainer;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdContainer = thirdContainer;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.guideline = guideline;
    this.linearLayout = linearLayout;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.firstView = firstView;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.toggleSwitch = toggleSwitch;
    this.eleventhText = eleventhText;
    this.fourthImage = fourthImage;
    this.secondView = secondView;
  }

  /**
   * Accepts null, so implementations must cope with no fragment being set.
   */
  public abstract void setFragment(@Nullable ShareFileLinkSettingsFragment fragment);

  /**
   * Accepts null, so implementations must cope with no view model being set.
   */
  public abstract void setViewModel(@Nullable LinkSharingViewModel viewModel);
}
