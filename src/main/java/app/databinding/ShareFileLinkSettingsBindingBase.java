/*
 * Declares the views of the share-link settings screen, plus the fragment and view model that a
 * concrete binding works with. The binding library passes every view through the protected
 * constructor, which only stores them in public final fields. The fragment and view model arrive
 * later through the abstract setters and are kept in the protected fields for the subclass's
 * binding code. The fields marked non-null rely on the constructor receiving real views for all of
 * them.
 */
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

public abstract class ShareFileLinkSettingsBindingBase extends ViewDataBinding {
  /**
   * Null until setFragment supplies it, so subclass code that reads it must allow for null.
   */
  @Nullable
  protected ShareFileLinkSettingsFragment mFragment;

  /**
   * Likewise null until setViewModel supplies it.
   */
  @Nullable
  protected LinkSharingViewModel mViewModel;

  @NonNull
  public final ConstraintLayout accessPasswordLayout;

  @NonNull
  public final TextView accessPasswordValueTV;

  @NonNull
  public final TextView expiryDateValueTV;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ConstraintLayout downLimitLayout;

  @NonNull
  public final TextView fileNameTV;

  @NonNull
  public final TextView linkActionTV;

  @NonNull
  public final ConstraintLayout expiryDateLayout;

  @NonNull
  public final TextView linkTV;

  @NonNull
  public final TextView shareLinkInfoTV;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  /**
   * A layout guideline: it is bound like the other views but has no content of its own to set.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout linkLayout;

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
  public final SwitchCompat shareLinkSwitch;

  @NonNull
  public final TextView eleventhText;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final View secondView;

  protected ShareFileLinkSettingsBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout accessPasswordLayout, TextView accessPasswordValueTV,
      TextView expiryDateValueTV, ImageView firstImage, ImageView secondImage,
      ImageView thirdImage, ConstraintLayout downLimitLayout, TextView fileNameTV,
      TextView linkActionTV, ConstraintLayout expiryDateLayout, TextView linkTV,
      TextView shareLinkInfoTV, TextView fifthText, TextView sixthText, Guideline guideline,
      LinearLayout linkLayout, TextView seventhText, TextView eighthText, View firstView,
      TextView ninthText, TextView tenthText, SwitchCompat shareLinkSwitch, TextView eleventhText,
      ImageView fourthImage, View secondView) {
    // The local field count goes straight to the base class, which sizes its observer slots from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.accessPasswordLayout = accessPasswordLayout;
    this.accessPasswordValueTV = accessPasswordValueTV;
    this.expiryDateValueTV = expiryDateValueTV;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.downLimitLayout = downLimitLayout;
    this.fileNameTV = fileNameTV;
    this.linkActionTV = linkActionTV;
    this.expiryDateLayout = expiryDateLayout;
    this.linkTV = linkTV;
    this.shareLinkInfoTV = shareLinkInfoTV;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.guideline = guideline;
    this.linkLayout = linkLayout;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.firstView = firstView;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.shareLinkSwitch = shareLinkSwitch;
    this.eleventhText = eleventhText;
    this.fourthImage = fourthImage;
    this.secondView = secondView;
  }

  /**
   * Abstract so that the concrete binding can record the fragment and decide what, if anything, to
   * rebind.
   */
  public abstract void setFragment(@Nullable ShareFileLinkSettingsFragment fragment);

  /**
   * The view-model counterpart of setFragment.
   */
  public abstract void setViewModel(@Nullable LinkSharingViewModel viewModel);
}
