/*
 * Binds a file model to an item layout of four views: the root, a subtitle, and a title and
 * thumbnail found by resource id. setFileModel stores the model and marks bit 0x1, while
 * invalidateAll marks bit 0x2. executeBindings runs on either bit and writes the model's name into
 * the subtitle, or null when no model is set. The thumbnail and title are handed to the superclass
 * and left unbound here.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FileItemDetailBinding extends MenuShareLinkAppListHeaderBinding   {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps resource ids to binding slots for views that carry an id instead of a binding tag: the
   * title goes to slot 2 and the thumbnail to slot 3.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(app.resources.ResourceIdsG.fileTitle, 2);
    sViewsWithIds.put(app.resources.ResourceIdsG.fileThumbnail, 3);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  private final TextView subtitle;

  private long mDirtyFlags = -1L;

  public FileItemDetailBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the slot count: 0 is the root, 1 the subtitle, 2 the title and 3 the thumbnail.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FileItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitle = (android.widget.TextView) bindings[1];
    this.subtitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 2L is bit 0x2, the full-rebind bit; bit 0x1 is kept for a new model.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The model is registered under the item variable id rather than an id of its own.
    if (app.resources.BindingVariables.item == variableId) {
      setFileModel((com.talronor.v6.fragment.disc.files.model.FileLocalModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setFileModel(@Nullable com.talronor.v6.fragment.disc.files.model.FileLocalModel FileModel) {
    this.fileModel = FileModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(app.resources.BindingVariables.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.talronor.v6.fragment.disc.files.model.FileLocalModel fileModel = this.fileModel;
    java.lang.String fileModelGetName = null;

    // 0x3 matches either a new model or a full rebind, so both refresh the subtitle.
    if ((dirtyFlags & 0x3L) != 0) {
      // read fileModel != null
      boolean fileModelJavaLangObjectNull = false;


      fileModelJavaLangObjectNull = (fileModel) != (null);
      // With no model the name stays null, and the subtitle receives null.
      if (fileModelJavaLangObjectNull) {

        // read fileModel.getName()
        fileModelGetName = fileModel.getName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, fileModelGetName);
    }
  }
}
