/*
 * Typed view references for an expiry-date panel of link sharing: a switch, a clear button, value,
 * hint and status texts, an icon, three dividers and a barrier inside a constraint root. The
 * layout's variables are a LinkSharingViewModel and a ShareFileLinkExpiryDateFragment, passed
 * through abstract setters a subclass implements. Its set of views parallels the download-limit
 * binding's: a switch, an image button, three dividers and a barrier.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.fragments_v6.disc.files.share.share_file_link.ShareFileLinkExpiryDateFragment;

import app.sharing2.LinkSharingViewModel;

public abstract class ShareFileLinkExpiryDateBinding extends ViewDataBinding {
  public final Barrier expiryBarrier;

  public final ConstraintLayout rootLayout;

  public final View firstDivider;

  public final View secondDivider;

  public final View thirdDivider;

  public final ImageButton clearButton;

  public final TextView expiryLabel;

  public final SwitchCompat expirySwitch;

  public final TextView expiryValueText;

  public final TextView expiryHintText;

  public final TextView expiryStatusText;

  public final ImageView expiryIcon;

  /**
   * Same view model type as the download-limit binding; null until setViewModel runs.
   */
  protected LinkSharingViewModel mViewModel;

  /**
   * Null until setFragment runs.
   */
  protected ShareFileLinkExpiryDateFragment mFragment;

  protected ShareFileLinkExpiryDateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier expiryBarrier, ConstraintLayout rootLayout, View firstDivider,
      View secondDivider, View thirdDivider, ImageButton clearButton, TextView expiryLabel,
      SwitchCompat expirySwitch, TextView expiryValueText, TextView expiryHintText,
      TextView expiryStatusText, ImageView expiryIcon) {
    // Superclass takes the component, root and count of observable fields; the twelve views are
    // stored once each.
    super(_bindingComponent, _root, _localFieldCount);
    this.expiryBarrier = expiryBarrier;
    this.rootLayout = rootLayout;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.clearButton = clearButton;
    this.expiryLabel = expiryLabel;
    this.expirySwitch = expirySwitch;
    this.expiryValueText = expiryValueText;
    this.expiryHintText = expiryHintText;
    this.expiryStatusText = expiryStatusText;
    this.expiryIcon = expiryIcon;
  }

  public abstract void setViewModel(LinkSharingViewModel viewModel);

  public abstract void setFragment(ShareFileLinkExpiryDateFragment fragment);
}
