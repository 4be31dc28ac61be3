/*
 * Exposes the count text, title text and action button of an action bar layout, plus three
 * bindable values: subtitle, label and click listener. Their setters are abstract, so an
 * implementing subclass decides how each value reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

public abstract class FileActionBarBinding extends ViewDataBinding {
  @NonNull
  public final TextView countView;

  @NonNull
  public final AppCompatImageButton actionButton;

  @NonNull
  public final TextView titleView;

  protected String mSubtitle;

  protected String mLabel;

  /**
   * Nothing here attaches this listener to actionButton; that happens in whichever subclass
   * implements setClickListener.
   */
  protected View.OnClickListener mClickListener;

  protected FileActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countView, AppCompatImageButton actionButton, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countView = countView;
    this.actionButton = actionButton;
    this.titleView = titleView;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setLabel(@Nullable String label);

  /**
   * The setter accepts null, so the implementation must cope with a listener being cleared as well
   * as set.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
