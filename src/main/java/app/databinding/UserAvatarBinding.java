/*
 * Holds the views of a user avatar layout: a progress indicator, a container, a circular avatar
 * image inside a frame, and name and email texts. It also declares two protected variables, a
 * DiscInfoObservable and a DiscViewModel. It declares no setters or inflate helpers, and because
 * it is abstract it is only created through a subclass that passes in these views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import com.talronor.ibard.fragments_v6.disc.DiscInfoObservable;
import com.talronor.ibard.fragments_v6.disc.DiscViewModel;

public abstract class UserAvatarBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressIndicator progressView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView emailView;

  /**
   * Protected holder for the DiscInfoObservable; nothing in this class assigns it.
   */
  protected DiscInfoObservable mController;

  /**
   * Typed as DiscViewModel; like mController, it is only written by a subclass.
   */
  protected DiscViewModel mItemListener;

  protected UserAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressIndicator progressView, ConstraintLayout container, CircleImageView avatarView,
      FrameLayout avatarFrame, TextView nameView, TextView emailView) {
    // The superclass receives the binding component, the root and the number of locally observed
    // fields the subclass declares.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
    this.container = container;
    this.avatarView = avatarView;
    this.avatarFrame = avatarFrame;
    this.nameView = nameView;
    this.emailView = emailView;
  }
}
