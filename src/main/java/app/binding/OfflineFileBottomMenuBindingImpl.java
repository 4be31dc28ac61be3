/*
 * Binds an offline file bottom menu. All six views are found by binding tag, with no id table: the
 * root ScrollView in slot 0 and the share, move, rename, info and delete rows in slots 1 to 5.
 * Each row gets its own ItemClickListener carrying a callback id, and a click comes back to
 * onItemClicked with that id. onItemClicked forwards the clicked view to the current bottomMenu's
 * onMenuClick. Listeners are attached once, in the initial pass. Because bottomMenu is read at
 * click time, later setBottomMenu calls take effect without reattaching.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class OfflineFileBottomMenuBindingImpl extends OfflineFileBottomMenuBinding implements app.listeners.ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view is located by tag rather than by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public OfflineFileBottomMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OfflineFileBottomMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields as 4 info, 5 delete, 3 rename, 2 move, 1 share and 0 scroll view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ScrollView) bindings[0]
            );
        this.infoOption.setTag(null);
        this.deleteOption.setTag(null);
        this.renameOption.setTag(null);
        this.moveOption.setTag(null);
        this.shareOption.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new app.listeners.ItemClickListener(this, 5);
        mCallback3 = new app.listeners.ItemClickListener(this, 3);
        mCallback4 = new app.listeners.ItemClickListener(this, 4);
        mCallback1 = new app.listeners.ItemClickListener(this, 1);
        mCallback2 = new app.listeners.ItemClickListener(this, 2);
        // Leaves only 0x2 set, the flag that makes executeBindings attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops a pending 0x1, which costs nothing because no view work
                // depends on it.
                mDirtyFlags = 0x2L;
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
        if (app.resources.BindingVariables.bottomMenu == variableId) {
            setBottomMenu((com.talronor.v6.custom_views.bottom_menu.OfflineFileBottomMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBottomMenu(@Nullable com.talronor.v6.custom_views.bottom_menu.OfflineFileBottomMenu Bottom_menu) {
        this.bottomMenu = Bottom_menu;
        synchronized(this) {
            // Sets 0x1 and requests a rebind. executeBindings acts only on 0x2, so no view
            // changes, and the new menu is simply used at the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.resources.BindingVariables.bottomMenu);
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
        // For example, after setBottomMenu alone dirtyFlags is 0x1, and 0x1 & 0x2 = 0, so the
        // listeners are not set again.
        if ((dirtyFlags & 0x2L) != 0) {

            this.deleteOption.setOnClickListener(mCallback5);
            this.infoOption.setOnClickListener(mCallback4);
            this.moveOption.setOnClickListener(mCallback2);
            this.renameOption.setOnClickListener(mCallback3);
            this.shareOption.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int id, android.view.View view) {
        // Each case passes the clicked view unchanged, so onMenuClick receives the option row
        // itself. An id outside 1 to 5 is ignored.
        switch(id) {
            // Delete row.
            case 5: {
                // bottomMenu
                com.talronor.v6.custom_views.bottom_menu.OfflineFileBottomMenu bottomMenu = this.bottomMenu;
                // bottomMenu != null
                boolean bottomMenuJavaLangObjectNull = false;



                // Null until a menu is set, or after null is set; the click then has no effect.
                bottomMenuJavaLangObjectNull = (bottomMenu) != (null);
                if (bottomMenuJavaLangObjectNull) {


                    bottomMenu.onMenuClick(view);
                }
                break;
            }
            // Rename row.
            case 3: {
                // bottomMenu
                com.talronor.v6.custom_views.bottom_menu.OfflineFileBottomMenu bottomMenu1 = this.bottomMenu;
                // bottomMenu != null
                boolean bottomMenuJavaLangObjectNull1 = false;



                bottomMenuJavaLangObjectNull1 = (bottomMenu1) != (null);
                if (bottomMenuJavaLangObjectNull1) {


                    bottomMenu1.onMenuClick(view);
                }
                break;
            }
            // Info row.
            case 4: {
                // bottomMenu
                com.talronor.v6.custom_views.bottom_menu.OfflineFileBottomMenu bottomMenu2 = this.bottomMenu;
                // bottomMenu != null
                boolean bottomMenuJavaLangObjectNull2 = false;



                bottomMenuJavaLangObjectNull2 = (bottomMenu2) != (null);
                if (bottomMenuJavaLangObjectNull2) {


                    bottomMenu2.onMenuClick(view);
                }
                break;
            }
            // Share row.
            case 1: {
                // bottomMenu
                com.talronor.v6.custom_views.bottom_menu.OfflineFileBottomMenu bottomMenu3 = this.bottomMenu;
                // bottomMenu != null
                boolean bottomMenuJavaLangObjectNull3 = false;



                bottomMenuJavaLangObjectNull3 = (bottomMenu3) != (null);
                if (bottomMenuJavaLangObjectNull3) {


                    bottomMenu3.onMenuClick(view);
                }
                break;
            }
            // Move row.
            case 2: {
                // bottomMenu
                com.talronor.v6.custom_views.bottom_menu.OfflineFileBottomMenu bottomMenu4 = this.bottomMenu;
                // bottomMenu != null
                boolean bottomMenuJavaLangObjectNull4 = false;



                bottomMenuJavaLangObjectNull4 = (bottomMenu4) != (null);
                if (bottomMenuJavaLangObjectNull4) {


                    bottomMenu4.onMenuClick(view);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomMenu
        flag 1 (0x2L): null
    flag mapping end*/
}
