/*
 * Binds the help screen's single interaction: a click on titleText calls the fragment's
 * onVersionTapped through a PositionClickListener. There is no observable data. executeBindings
 * only attaches the listener when invalidateAll has set bit 0x2. setFragment stores the fragment,
 * which is read at click time, so a click before it is set does nothing.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class HelpBinding extends FragmentHelpBinding implements app.listeners2.PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 2 to 4 come from view ids; slots 0 (the ScrollView root) and 1 (titleText) are found
     * by their layout tags.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(R.id.callHelpMB, 2);
        viewIds.put(R.id.email_help_btn, 3);
        viewIds.put(R.id.show_tutorial_btn, 4);
    }
    private final View.OnClickListener versionClickListener;

    public HelpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A 5-slot array, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private HelpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false; the root
        // ScrollView at slot 0 is also passed to the parent as a view field.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.scrollView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The 1 is the sourceId passed to onItemClick, which treats any id the same
        // way.
        versionClickListener = new app.listeners2.PositionClickListener(this, 1);
        // Sets bit 0x2 so the first pass attaches the title's click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 23 is the only accepted variable id; others return false.
        if (23 == variableId) {
            setFragment((com.talronor.ibard.HelpFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(com.talronor.ibard.HelpFragment Fragment) {
        // Bit 0x1 is not tested by executeBindings; the new fragment is used on the next click.
        this.mFragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener is attached only on a full invalidation, not when the fragment changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.titleText.setOnClickListener(versionClickListener);
        }
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // fragment
        com.talronor.ibard.HelpFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.onVersionTapped();
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
