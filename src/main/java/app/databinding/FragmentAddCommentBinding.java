/*
 * Abstract holder for the add-comment layout. It keeps six view references, fixed at construction,
 * and two bindable variables: a file result view model and the add-comment fragment. A concrete
 * subclass implements the setters for both variables.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.files.nav.FileResultViewModel;

import com.talronor.ibard.fragments_v6.disc.files_details.comments.add.AddCommentFragment;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentAddCommentBinding extends ViewDataBinding {
  @NonNull
  public final EditText commentInput;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View overlayView;

  @NonNull
  public final View progressView;

  /**
   * Holds the last value given to setViewModel, which may be null; it is protected so a subclass
   * binding can read it.
   */
  protected FileResultViewModel mViewModel;

  protected AddCommentFragment mFragment;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed slots, and each view is
   * stored exactly as passed.
   */
  protected FragmentAddCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText commentInput, MaterialButton submitButton, TextView counterText, TextView hintText,
      View overlayView, View progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentInput = commentInput;
    this.submitButton = submitButton;
    this.counterText = counterText;
    this.hintText = hintText;
    this.overlayView = overlayView;
    this.progressView = progressView;
  }

  public abstract void setViewModel(@Nullable FileResultViewModel viewModel);

  public abstract void setFragment(@Nullable AddCommentFragment fragment);
}
