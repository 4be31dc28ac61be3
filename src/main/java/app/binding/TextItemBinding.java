/*
 * Binds a text row layout, writing the text variable into textView whenever the text changes or a
 * full rebind is requested. The constructor maps seven view slots, clears binding tags and forces
 * one full rebind, which shows the initial text value. setText stores the value, sets bit 0 and
 * requests a rebind. executeBindings reads the stored text and applies it when either tracked bit
 * is set. setVariable lets generic callers set text or label by binding variable ID.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.BindingVariables;
import resources.ResourceIds;

public class TextItemBinding extends TextItemBindingBase  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 2 to 6 to the primary, checkbox, barrier, secondary and detail views. Slot 0 is
     * the container and slot 1 is textView, both found without an ID entry.
     */
    private static final SparseIntArray sViewsWithIds;
    // bit 0: text changed, bit 2: full rebind
    private long mDirtyFlags = -1L;
    private final LinearLayout container;

    public TextItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.primaryText, 2);
        sViewsWithIds.put(ResourceIds.checkBox, 3);
        sViewsWithIds.put(ResourceIds.labelBarrier, 4);
        sViewsWithIds.put(ResourceIds.secondaryText, 5);
        sViewsWithIds.put(ResourceIds.detailText, 6);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a setText that arrives during this
        // pass sets bit 0 again for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textValue = text;
        // 0x5 combines bit 0 and bit 2. For example, after setText the flags are 0x1, and 0x1 &
        // 0x5 is nonzero, so the text is written. After invalidateAll they are 0x4, which also
        // matches.
        if ((dirtyFlags & 0x5L) != 0) {

            // The binding adapter is used instead of setText on the view directly. A null text is
            // passed on unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, textValue);
        }
    }
    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.text);
        super.requestRebind();
    }
    public void setLabel(@Nullable String Label) {
        this.label = Label;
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
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with the full-rebind bit. Because 0x4 is inside the 0x5
                // mask, the text is still applied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only the text and label IDs and returns false for any other.
        if (BindingVariables.text == variableId) {
            setText((String) variable);
        }
        else if (BindingVariables.label == variableId) {
            setLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six views go to the base class. Slot 1 is the textView that executeBindings writes.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
