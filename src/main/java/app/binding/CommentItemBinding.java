/*
 * Declares the abstract binding for a comment list item. It exposes eleven layout views as final
 * fields and a protected FileComment, and its inflate methods build an instance from the
 * commentItem layout. Subclasses provide setComment and the work of putting the comment's values
 * into the views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.talronor.apiclient2.models.model.FileComment;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CommentItemBinding extends ViewDataBinding {

  //region Layout
  @NonNull
  public final TextView titleView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final Barrier separatorBarrier;

  @NonNull
  public final TextView authorView;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView replyView;

  @NonNull
  public final TextView likeView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView statusView;
  //endregion Layout

  //region Bindings
  protected FileComment comment;
  //endregion Bindings
  protected CommentItemBinding(
      Object _bindingComponent, View _root, int _localFieldCount, TextView titleView,
      CircleImageView avatarView, Barrier separatorBarrier, TextView authorView, TextView bodyView,
      TextView dateView, TextView replyView, TextView likeView, View dividerView,
      TextView countView, TextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The views are stored exactly as passed, with no lookup here. The caller must supply the
    // views that belong to the commentItem layout.
    this.titleView = titleView;
    this.avatarView = avatarView;
    this.separatorBarrier = separatorBarrier;
    this.authorView = authorView;
    this.bodyView = bodyView;
    this.dateView = dateView;
    this.replyView = replyView;
    this.likeView = likeView;
    this.dividerView = dividerView;
    this.countView = countView;
    this.statusView = statusView;
  }
  //region Inflation
  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default DataBindingComponent from DataBindingUtil when the caller
    // supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates LayoutIds.commentItem and returns the binding created for it. The
    // cast throws ClassCastException if that layout's binding is not a CommentItemBinding.
    return (CommentItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.
        commentItem, root, attachToRoot, component);
  }
  //endregion Inflation

  public abstract void setComment(@Nullable FileComment comment);
}
