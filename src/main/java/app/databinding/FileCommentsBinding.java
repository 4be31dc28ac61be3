/*
 * Declares the views of the file comments screen, plus two bindable variables that the layout's
 * expressions read: a comment view model and a fragment. The constructor only stores the views it
 * is handed. Mapping the layout to these views, and reacting when a variable changes, fall to a
 * concrete subclass through setPresenter and setFragment, which stay abstract here. emptyState is
 * itself a binding, so the views inside it are reached through that nested object rather than
 * through fields of this class.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.ibard.fragments_v6.disc.files_details.comments.CommentViewModel;
import com.talronor.ibard.fragments_v6.disc.files_details.comments.FileCommentFragment;
import com.talronor.v6.custom_views.bottom_expandable_menu.BottomCommentSortMenu;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FileCommentsBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final BottomCommentSortMenu sortMenu;

  @NonNull
  public final TextView countLabel;

  @NonNull
  public final TextInputEditText commentInput;

  @NonNull
  public final TextInputLayout commentInputLayout;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ErrorRefreshBinding emptyState;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final RecyclerView commentsList;

  @NonNull
  public final TextView authorLabel;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView bodyLabel;

  /**
   * Written only through setPresenter, which accepts null. Code that reads it must allow for a
   * missing view model.
   */
  @Bindable
  protected CommentViewModel mPresenter;

  @Bindable
  protected FileCommentFragment mFragment;

  /**
   * Views arrive by position in this exact parameter list. Reordering it would attach views to the
   * wrong fields without any compile error whenever the types match, as with the six TextView
   * parameters.
   */
  protected FileCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleLabel, BottomCommentSortMenu sortMenu, TextView countLabel,
      TextInputEditText commentInput, TextInputLayout commentInputLayout,
      CircularProgressIndicator progressIndicator, ErrorRefreshBinding emptyState,
      TextView dateLabel, RecyclerView commentsList, TextView authorLabel,
      LinearLayout firstLayout, LinearLayout secondLayout, TextView bodyLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.sortMenu = sortMenu;
    this.countLabel = countLabel;
    this.commentInput = commentInput;
    this.commentInputLayout = commentInputLayout;
    this.progressIndicator = progressIndicator;
    this.emptyState = emptyState;
    this.dateLabel = dateLabel;
    this.commentsList = commentsList;
    this.authorLabel = authorLabel;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.bodyLabel = bodyLabel;
  }

  /**
   * The concrete binding stores the view model here for the layout's expressions. Null is
   * accepted.
   */
  public abstract void setPresenter(@Nullable CommentViewModel presenter);

  /**
   * Like setPresenter, it accepts null and is implemented by the concrete binding.
   */
  public abstract void setFragment(@Nullable FileCommentFragment fragment);
}
