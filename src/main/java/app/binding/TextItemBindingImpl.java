/*
 * Binds a String variable to a layout whose root is itself the TextView. setText or setVariable
 * stores the string and marks it dirty, and executeBindings later copies it into the view.
 * dirtyFlags, shared by these methods under a lock on this, decides whether the copy happens.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources.BindingVariables;

public class TextItemBindingImpl extends GenericMenuHeaderBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Null because the only view is the root, which is taken from slot 0.
   */
  private static final SparseIntArray sparseIds = null;

  private long dirtyFlags = -1;

  public TextItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One slot, holding the TextView root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, sparseIds));
  }

  private TextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[0]
    );
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the full-rebind bit, and executeBindings treats it like 0x1, so the text is written
      // on the first pass even if setText was never called.
      dirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // Only the text variable is accepted; other ids return false.
    if (BindingVariables.text == variableId) {
      setText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setText(@Nullable String Text) {
    this.text = Text;
    synchronized(this) {
      // 0x1 marks the text as changed; several setText calls before a pass result in one write of
      // the latest value.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.text);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // The flags are taken and cleared under the lock, so a setText made during the pass stays
      // pending.
      this.dirtyFlags = 0;
    }
    // Read after the lock is released; a concurrent setText is either seen here or leaves 0x1 set
    // for the next pass.
    String Text = this.text;
    // 0x3 covers both bits: flags of 0x2 after invalidateAll or 0x1 after setText both lead to a
    // write, and null text is passed to the adapter unchanged.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.textView, Text);
    }
  }
}
