/*
 * Declares sixteen view references of a document scan layout, ranging from constraint layouts and
 * a barrier to image views, two image buttons, a progress bar and a card, for a generated subclass
 * to find and pass in. It binds no variables and looks nothing up itself. The constructor forwards
 * the binding component, root and local field count to ViewDataBinding and keeps each reference in
 * a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talronor.v6.documentscanner.VImageView2;

public abstract class DocumentScanBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final VImageView2 documentImage;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView cornerImage;

  @NonNull
  public final CardView cardView;

  /**
   * Parameters are positional and several share a type, such as the four ConstraintLayouts, the
   * three ImageViews and the two ImageButtons. A subclass that swaps two of them compiles but
   * stores the wrong views.
   */
  protected DocumentScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, ConstraintLayout contentLayout, ConstraintLayout rootLayout,
      ConstraintLayout bottomLayout, ImageView icon, TextView titleText,
      ConstraintLayout headerLayout, ImageView actionIcon, VImageView2 documentImage,
      RelativeLayout progressLayout, ProgressBar progressBar, ImageButton rightButton,
      ImageButton leftButton, FrameLayout frameLayout, ImageView cornerImage, CardView cardView) {
    // The local field count tells ViewDataBinding how many observable fields it must track for
    // this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.bottomLayout = bottomLayout;
    this.icon = icon;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.actionIcon = actionIcon;
    this.documentImage = documentImage;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.rightButton = rightButton;
    this.leftButton = leftButton;
    this.frameLayout = frameLayout;
    this.cornerImage = cornerImage;
    this.cardView = cardView;
  }
}
