/*
 * Declares the views of a notification timeline row and a bindable FileItem presenter. Unlike the
 * toolbar bindings, both inflate overloads accept a parent and an attach flag. A row can therefore
 * be inflated against a parent to get its layout parameters while staying detached when false is
 * passed. The three-argument form fills in the default binding component and delegates to the
 * four-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;
import filelist.FileItem;

public abstract class NotificationTimelineItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View fourthDivider;

  /**
   * Set through setPresenter in the concrete subclass. Null is allowed.
   */
  @Bindable
  protected FileItem mPresenter;

  /**
   * Four plain View dividers, two ImageViews and four TextViews share types. The order of this
   * parameter list decides which view lands in which field.
   */
  protected NotificationTimelineItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView titleLabel, TextView subtitleLabel,
      Guideline guideline, ProgressBar progressBar, TextView timeLabel, View firstDivider,
      TextView dateLabel, View secondDivider, ImageView statusIcon, View thirdDivider,
      ConstraintLayout rootLayout, View fourthDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.guideline = guideline;
    this.progressBar = progressBar;
    this.timeLabel = timeLabel;
    this.firstDivider = firstDivider;
    this.dateLabel = dateLabel;
    this.secondDivider = secondDivider;
    this.statusIcon = statusIcon;
    this.thirdDivider = thirdDivider;
    this.rootLayout = rootLayout;
    this.fourthDivider = fourthDivider;
  }

  public abstract void setPresenter(@Nullable FileItem presenter);

  @NonNull
  public static NotificationTimelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false returns the row's own root, sized by the parent's
    // layout parameters but not yet added to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NotificationTimelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    // When attachToParent is true, the view is added to parent during inflation. The returned
    // binding still refers to the row's own views.
    return (NotificationTimelineItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_notification_timeline, parent, attachToParent, bindingComponent);
  }
}
