/*
 * Holds the views of a rating row (root, icon, count, date, label, rating bar and value) and two
 * Bindable strings for a subclass to fill; it has no binding logic of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talronor.v6.custom_views.SvgRatingBar;

public abstract class RatingItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mRoot;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final SvgRatingBar ratingBar;

  @NonNull
  public final TextView value;

  /**
   * Not set by this constructor, so it stays null until a subclass assigns it.
   */
  @Bindable
  protected String subtitle;

  @Bindable
  protected String title;

  /**
   * The parameter order differs from the field order, so a subclass must follow this one.
   */
  protected RatingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mRoot, ImageView icon, TextView count, TextView date,
      SvgRatingBar ratingBar, TextView label, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mRoot = mRoot;
    this.count = count;
    this.date = date;
    this.icon = icon;
    this.label = label;
    this.ratingBar = ratingBar;
    this.value = value;
  }
}
