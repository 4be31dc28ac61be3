/*
 * Binds a sort-menu layout so that taps on either of its two container rows reach the
 * BottomCommentSortMenu held in sortMenu. The constructor maps the layout's views into slots,
 * creates one ItemClickListener per row and calls invalidateAll. That call sets the dirty bit that
 * makes executeBindings attach those listeners on the first rebind. setSortMenu only swaps the
 * menu reference, and each click reads sortMenu afresh in onItemClicked, so a menu set after
 * binding still receives taps without rebinding the listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.BindingVariables;
import app.resources.ViewIds;

import com.talronor.v6.custom_views.bottom_expandable_menu.BottomCommentSortMenu;

public class BottomCommentSortMenuBinding extends CommentSortMenuBindingBase implements app.listeners.ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 and 4, the two icons, are found by view ID. Slots 1 and 2 are found through the
     * layout's binding tags, which the constructor then clears with setTag(null).
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.commentSortOptionsIcon, 3);
        sViewsWithIds.put(ViewIds.commentSortMenuIcon, 4);
    }
    // views
    private final LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback8;

    public BottomCommentSortMenuBinding(DataBindingComponent bindingComponent, View root) {
        // There are five slots: 0 is the root LinearLayout, 1 and 2 are the containers, and 3 and
        // 4 are the icons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BottomCommentSortMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        this.optionsContainer.setTag(null);
        this.menuContainer.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new app.listeners.ItemClickListener(this, 2);
        mCallback8 = new app.listeners.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending 0x1 menu bit is dropped; 0x2 is
                // the only bit executeBindings tests before attaching listeners.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.menu == variableId) {
            setSortMenu((com.talronor.v6.custom_views.bottom_expandable_menu.BottomCommentSortMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSortMenu(BottomCommentSortMenu menu) {
        this.sortMenu = menu;
        synchronized(this) {
            // Bit 0x1 records a menu change, but executeBindings never tests it, so the rebind
            // requested here does no view work; the new menu takes effect at the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.menu);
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
            // Flags are copied and cleared under the lock so that a setter running during binding
            // sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This bit is set only by invalidateAll, so listeners are attached on the first bind and
        // again after each full invalidation, never on a menu change alone.
        if ((dirtyFlags & 0x2L) != 0) {

            this.optionsContainer.setOnClickListener(mCallback8);
            this.menuContainer.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // menu != null
        boolean menuJavaLangObjectNull = false;
        // menu
        com.talronor.v6.custom_views.bottom_expandable_menu.BottomCommentSortMenu menu = null;



        // Both sources lead to the same call, onMenuClick with the tapped view. When no menu has
        // been set, the tap is ignored.
        switch(sourceId) {
            case 2: {
                // menu != null
                menuJavaLangObjectNull = false;
                // menu
                menu = sortMenu;


                // sortMenu is read once into a local, so the null check and the call see the same
                // object.
                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {


                    menu.onMenuClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // menu != null
                menuJavaLangObjectNull = false;
                // menu
                menu = sortMenu;


                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {


                    menu.onMenuClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
