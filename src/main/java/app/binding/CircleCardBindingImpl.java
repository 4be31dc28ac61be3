/*
 * Concrete binding for the circle card that only locates views. The constructor maps the seven
 * child views by id into slots 1 to 7 and the CardView root into slot 0, then hands the children
 * to CircleCardBinding. No variables are bound, so executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;
import de.hdodenhof.circleimageview.CircleImageView;

public class CircleCardBindingImpl extends CircleCardBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray sparseIds;

  static {
    // Each id's number is its index in the array that mapBindings returns, and the constructor
    // reads the same indices; for example, the avatar is slot 6 and is cast to CircleImageView.
    sparseIds = new SparseIntArray();
    sparseIds.put(ViewIds.iconStart, 1);
    sparseIds.put(ViewIds.iconEnd, 2);
    sparseIds.put(ViewIds.iconBottom, 3);
    sparseIds.put(ViewIds.checkBox, 4);
    sparseIds.put(ViewIds.iconTop, 5);
    sparseIds.put(ViewIds.avatar, 6);
    sparseIds.put(ViewIds.title, 7);
  }

  @NonNull
  private final CardView root;

  /**
   * Non-zero means a binding pass is pending; the constructor's invalidateAll sets it to 0x1.
   */
  private long dirtyFlags = -1;

  public CircleCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 8 slots: the root plus the seven ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, sparseIds));
  }

  private CircleCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CircleImageView) bindings[6]
        , (CheckBox) bindings[4]
        , (TextView) bindings[7]
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[5]
        , (ImageView) bindings[3]
    );
    this.root = (CardView) bindings[0];
    this.root.setTag(null);
    // setRootTag links this binding to the root view, so the binding can be found from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and stores nothing.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound, so a pass only resets the flag, and hasPendingBindings is false
      // afterwards.
      this.dirtyFlags = 0;
    }
  }
}
