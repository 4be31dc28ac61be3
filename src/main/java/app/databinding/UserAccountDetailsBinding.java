/*
 * Typed view references for a user account details screen: text views for email, role, status and
 * last login, a CircleImageView avatar, six label texts, three value texts, five dividers, seven
 * barriers and a circular progress indicator. The layout reads two variables, an AccountUser and a
 * UserAccountDetailsFragment, supplied through abstract setters and kept in protected fields for
 * the subclass that implements them. No inflate helpers are declared, so instances are created by
 * other means.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.UserAccountDetailsFragment;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserAccountDetailsBinding extends ViewDataBinding {
  public final TextView emailText;

  public final TextView roleText;

  public final TextView statusText;

  public final TextView lastLoginText;

  /**
   * CircleImageView from the circleimageview library, which draws its image cropped to a circle.
   */
  public final CircleImageView avatarImage;

  /**
   * The seven Barriers draw nothing; as ConstraintLayout helpers they only position the views
   * constrained to them.
   */
  public final Barrier topBarrier;

  public final Barrier nameBarrier;

  public final Barrier emailBarrier;

  public final Barrier roleBarrier;

  public final Barrier statusBarrier;

  public final Barrier lastLoginBarrier;

  public final Barrier avatarBarrier;

  /**
   * Material CircularProgressIndicator; this class never shows or hides it.
   */
  public final CircularProgressIndicator progressIndicator;

  public final TextView nameLabel;

  public final TextView emailLabel;

  public final TextView roleLabel;

  public final TextView statusLabel;

  public final TextView lastLoginLabel;

  public final TextView avatarLabel;

  public final View firstDivider;

  public final View secondDivider;

  public final View thirdDivider;

  public final View fourthDivider;

  public final View fifthDivider;

  public final TextView valueOneText;

  public final TextView valueTwoText;

  public final TextView valueThreeText;

  /**
   * Account shown by the layout; null until setUser runs.
   */
  protected AccountUser mUser;

  /**
   * Fragment passed to setFragment; null until then.
   */
  protected UserAccountDetailsFragment mFragment;

  protected UserAccountDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emailText, TextView roleText, TextView statusText, TextView lastLoginText,
      CircleImageView avatarImage, Barrier topBarrier, Barrier nameBarrier, Barrier emailBarrier,
      Barrier roleBarrier, Barrier statusBarrier, Barrier lastLoginBarrier, Barrier avatarBarrier,
      CircularProgressIndicator progressIndicator, TextView nameLabel, TextView emailLabel,
      TextView roleLabel, TextView statusLabel, TextView lastLoginLabel, TextView avatarLabel,
      View firstDivider, View secondDivider, View thirdDivider, View fourthDivider,
      View fifthDivider, TextView valueOneText, TextView valueTwoText, TextView valueThreeText) {
    // Superclass takes the component, the root and the observable-field count; the twenty-seven
    // views are then stored once each in final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.emailText = emailText;
    this.roleText = roleText;
    this.statusText = statusText;
    this.lastLoginText = lastLoginText;
    this.avatarImage = avatarImage;
    this.topBarrier = topBarrier;
    this.nameBarrier = nameBarrier;
    this.emailBarrier = emailBarrier;
    this.roleBarrier = roleBarrier;
    this.statusBarrier = statusBarrier;
    this.lastLoginBarrier = lastLoginBarrier;
    this.avatarBarrier = avatarBarrier;
    this.progressIndicator = progressIndicator;
    this.nameLabel = nameLabel;
    this.emailLabel = emailLabel;
    this.roleLabel = roleLabel;
    this.statusLabel = statusLabel;
    this.lastLoginLabel = lastLoginLabel;
    this.avatarLabel = avatarLabel;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
    this.fifthDivider = fifthDivider;
    this.valueOneText = valueOneText;
    this.valueTwoText = valueTwoText;
    this.valueThreeText = valueThreeText;
  }

  public abstract void setUser(AccountUser user);

  public abstract void setFragment(UserAccountDetailsFragment fragment);
}
