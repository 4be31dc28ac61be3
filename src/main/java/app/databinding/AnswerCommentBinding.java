/*
 * Binds a comment screen: the comment's user name and content fill two text views, and the edit
 * box is two-way bound to the view model's comments LiveData. Clicks on the send button reach the
 * fragment. Each setter ORs a bit into mDirtyFlags and requests a rebind. executeBindings takes
 * and clears those bits under the lock, then refreshes only the views whose bits are set. Edits
 * flow back through nameListener into the LiveData, whose change sets bit 0x1 for the next pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

import comments.CommentsViewModel;
import app.listeners2.PositionClickListener;

public class AnswerCommentBinding extends FragmentAnswerCommentBinding implements PositionClickListener.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Views with IDs but no expressions take fixed slots 5 to 11 of the array mapBindings fills;
    // slots 0 to 4 hold the root and the four bound views, whose tags the constructor clears.
    sViewsWithIds.put(R.id.timeTV, 5);
    sViewsWithIds.put(R.id.dotTV, 6);
    sViewsWithIds.put(R.id.versionTV, 7);
    sViewsWithIds.put(R.id.avatarIV, 8);
    sViewsWithIds.put(R.id.commentBarrier, 9);
    sViewsWithIds.put(R.id.separator, 10);
    sViewsWithIds.put(R.id.shadow, 11);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // listeners
  private final android.view.View.OnClickListener mCallback1;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener nameListener = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // Writes the edited text back to viewModel.getComments()
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(commentEdit);
          CommentsViewModel viewModel = AnswerCommentBinding.this.viewModel;
          // viewModel != null
          boolean viewModelJavaLangObjectNull = false;
          // viewModel.getComments()
          androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComments = null;
          // viewModel.getComments() != null
          boolean viewModelCommentsJavaLangObjectNull = false;



          // If the view model or its comments LiveData is null, the edited text is dropped;
          // otherwise setValue reaches onChangeViewModelComments through the observer registered
          // on slot 0.
          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {


              viewModelComments = viewModel.getComments();
              viewModelCommentsJavaLangObjectNull = (viewModelComments) != (null);
              if (viewModelCommentsJavaLangObjectNull) {




                  viewModelComments.setValue(((java.lang.String) callbackArg_0));
              }
          }
      }
  };
  public AnswerCommentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the array size, one slot for each index 0 to 11 used below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private AnswerCommentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields; slot 0 is the comments LiveData registered in
    // executeBindings.
    super(bindingComponent, root, 1
      , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
      , (androidx.constraintlayout.widget.Barrier) bindings[9]
      , (android.widget.EditText) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (com.google.android.material.button.MaterialButton) bindings[4]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[1]
      , (android.view.View) bindings[10]
      , (android.view.View) bindings[11]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[7]
      );
    this.commentEdit.setTag(null);
    this.contentText.setTag(null);
    this.sendButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new PositionClickListener(this, 1);
    // Sets flag 0x10, which every mask in executeBindings includes, so the first pass fills all
    // views and attaches the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x10 alone already covers every refresh branch.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags == 0)
          return false;
    }
    return true;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Ids not handled here return false and leave the binding unchanged.
      if (25 == variableId) {
          setComment((com.talronor.apiclient2.models.model.FileComment) variable);
      }
      else if (23 == variableId) {
          setFragment((com.talronor.ibard.fragments_v6.disc.files_details.comments.answer.AnswerCommentFragment) variable);
      }
      else if (42 == variableId) {
          setViewModel((CommentsViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setComment(@Nullable com.talronor.apiclient2.models.model.FileComment Comment) {
    this.comment = Comment;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }
  @Override
  public void setFragment(@Nullable com.talronor.ibard.fragments_v6.disc.files_details.comments.answer.AnswerCommentFragment Fragment) {
    this.fragment = Fragment;
    synchronized(this) {
        // Bit 0x4 appears in no mask in executeBindings, so setting the fragment refreshes no
        // view; onItemClick reads the field when a click happens.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable CommentsViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // Bit 0x8 is in mask 0x19, so a new view model rereads the comments LiveData, moves the
        // slot 0 observer to it and resets the edit text.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the comments LiveData, is observed; any other id returns false.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelComments((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelComments(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelComments, int fieldId) {
      // Only fieldId 0 marks the text dirty; other ids are ignored and report no change.
      if (fieldId == 0) {
          synchronized(this) {
                  mDirtyFlags |= 0x1L;
          }
          return true;
      }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // Taking and clearing the flags under the lock means a setter running during this pass
        // sets bits for the next pass instead of having them wiped.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String commentUserName = null;
    com.talronor.apiclient2.models.model.FileComment comment = this.comment;
    java.lang.String viewModelCommentsGet = null;
    java.lang.String commentContent = null;
    CommentsViewModel viewModel = this.viewModel;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelComments = null;

    // Mask 0x12 is the comment bit 0x2 plus 0x10. Example: after setComment alone, dirtyFlags is
    // 0x2, so 0x2 & 0x12 is nonzero while 0x2 & 0x19 is zero, and only the two comment texts
    // refresh. A null comment leaves both strings null.
    if ((dirtyFlags & 0x12L) != 0) {



            if (comment != null) {
                // read comment.userName
                commentUserName = comment.getUserName();
                // read comment.content
                commentContent = comment.getContent();
            }
    }
    if ((dirtyFlags & 0x19L) != 0) {



                // read viewModel != null
                if (viewModel != null) {
                    // read viewModel.getComments()
                    viewModelComments = viewModel.getComments();
                }
            // Called even with null, so slot 0 always follows the current view model's LiveData.
            updateLiveDataRegistration(0, viewModelComments);


            if (viewModelComments != null) {
                // read viewModel.getComments().get()
                viewModelCommentsGet = viewModelComments.getValue();
            }
        }
    if ((dirtyFlags & 0x19L) != 0) {

        // A null view model, LiveData or value puts null text in the edit box.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentEdit, viewModelCommentsGet);
    }
    if ((dirtyFlags & 0x10L) != 0) {

        // The watcher and click listener are attached only when flag 0x10 is set, which
        // invalidateAll provides; later passes keep them.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameListener);
        this.sendButton.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x12L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, commentContent);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, commentUserName);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // fragment.onCancelClick(callbackArg_0)
    boolean fragmentJavaLangObjectNull = false;
    // fragment
    com.talronor.ibard.fragments_v6.disc.files_details.comments.answer.AnswerCommentFragment fragment = this.fragment;



    fragmentJavaLangObjectNull = (fragment) != (null);
    // With no fragment set, a send-button click does nothing.
    if (fragmentJavaLangObjectNull) {


        fragment.onCancelClick(callbackArg_0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.comments
      flag 1 (0x2L): comment
      flag 2 (0x4L): fragment
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}
