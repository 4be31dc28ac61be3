/*
 * Binds a card layout of five views: a constraint layout root and four card views (image, title,
 * icon, text) held by the superclass. It has no variables or observed fields, so a rebind does
 * nothing beyond clearing the dirty flag. This class never writes content into the card views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemSaveScanFileBinding extends ThumbBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * All four card views are found by resource id at slots 1 to 4; only the root at slot 0 uses a
   * binding tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(app.resources.ResourceIdsG.cardImage, 1);
    sViewsWithIds.put(app.resources.ResourceIdsG.cardTitle, 2);
    sViewsWithIds.put(app.resources.ResourceIdsG.cardIcon, 3);
    sViewsWithIds.put(app.resources.ResourceIdsG.cardText, 4);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public ItemSaveScanFileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemSaveScanFileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each slot is cast to its expected widget type; if a slot holds a view of another type, this
    // fails with ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough, because executeBindings tests none of them.
        mDirtyFlags = 1L;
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
      // Every id is reported as set, yet nothing is stored.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the whole rebind; it ends the pending state begun by invalidateAll.
        mDirtyFlags = 0;
    }
  }
}
