/*
 * Base binding for the comment-editing layout. It holds nine view references fixed at
 * construction, plus a fragment and an EditCommentViewModel. A concrete class supplies those two
 * through the abstract setters and keeps them in the @Bindable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.comments.EditCommentViewModel;

import com.talronor.ibard.fragments_v6.disc.files_details.comments.edit.EditCommentFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EditCommentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextInputEditText commentInput;

  @NonNull
  public final TextInputLayout commentLayout;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final View divider;

  @NonNull
  public final View separator;

  @Bindable
  protected EditCommentFragment mFragment;

  @Bindable
  protected EditCommentViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable slots the
   * concrete class may register. The views arrive already found and cast.
   */
  protected EditCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView captionText, TextInputEditText commentInput,
      TextInputLayout commentLayout, TextView authorText, TextView dateText, Button sendButton,
      View divider, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is assigned once to a final field, so callers may keep these references for the
    // binding's whole life.
    this.container = container;
    this.captionText = captionText;
    this.commentInput = commentInput;
    this.commentLayout = commentLayout;
    this.authorText = authorText;
    this.dateText = dateText;
    this.sendButton = sendButton;
    this.divider = divider;
    this.separator = separator;
  }

  public abstract void setFragment(@Nullable EditCommentFragment fragment);

  public abstract void setViewModel(@Nullable EditCommentViewModel viewModel);
}
