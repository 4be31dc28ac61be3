package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.talronor.apiclient2.models.model.FileComment;
import com.talronor.ibard.fragments_v6.disc.files_details.comments.answer.AnswerCommentFragment;
import comments.CommentsViewModel;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views and variables of layout fragment_answer_comment.
 */
public abstract class FragmentAnswerCommentBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarIV;

  @NonNull
  public final Barrier commentBarrier;

  @NonNull
  public final EditText commentEdit;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final TextView dotTV;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View separator;

  @NonNull
  public final View shadow;

  @NonNull
  public final TextView timeTV;

  @NonNull
  public final TextView versionTV;

  protected FileComment comment;

  protected AnswerCommentFragment fragment;

  protected CommentsViewModel viewModel;

  protected FragmentAnswerCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CircleImageView avatarIV, Barrier commentBarrier, EditText commentEdit,
        TextView contentText, MaterialButton sendButton, TextView dotTV, TextView textView,
        View separator, View shadow, TextView timeTV, TextView versionTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIV = avatarIV;
    this.commentBarrier = commentBarrier;
    this.commentEdit = commentEdit;
    this.contentText = contentText;
    this.sendButton = sendButton;
    this.dotTV = dotTV;
    this.textView = textView;
    this.separator = separator;
    this.shadow = shadow;
    this.timeTV = timeTV;
    this.versionTV = versionTV;
  }

  public abstract void setComment(@Nullable FileComment comment);

  public abstract void setFragment(@Nullable AnswerCommentFragment fragment);

  public abstract void setViewModel(@Nullable CommentsViewModel viewModel);
}
