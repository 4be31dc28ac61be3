/*
 * Wires the nine clickable rows of a scrolling menu to one menu object that handles every click.
 * The constructor fills the view fields from ten binding slots, creates nine ItemClickListener
 * instances with source ids 1 to 9 that call back into this binding, and marks everything dirty.
 * The first executeBindings pass sees the full-invalidation bit and attaches those listeners to
 * the rows. After that, a click reaches onItemClicked, which reads the current menu and passes it
 * the clicked view. mDirtyFlags is the only state shared between the setters and the binding pass,
 * and it is read and written under this binding's own lock.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.listeners.ItemClickListener;
import app.resources.BindingVariables;

public class FavouriteMenuBinding extends FavouriteFileDetailsMenuBinding implements ItemClickListener.ItemClickCallback {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Left null in the static block, so no slot is filled by view id and all ten views are found
     * through their binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    public FavouriteMenuBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Ten slots: index 0 is the root ScrollView and 1 to 9 are the rows. The array goes to the
        // private constructor, which does the casts once.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FavouriteMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero tells the base class there are no observable fields to watch, which is why
        // onFieldChange can return false. Each cast must match the runtime type of the view in
        // that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ScrollView) bindings[0]
        );
        // Clearing the binding tags after mapping frees each view's tag, while the fields keep
        // their references to the views.
        this.section1.setTag(null);
        this.section2.setTag(null);
        this.section3.setTag(null);
        this.section4.setTag(null);
        this.section5.setTag(null);
        this.layout6.setTag(null);
        this.layout7.setTag(null);
        this.layout8.setTag(null);
        this.layout9.setTag(null);
        this.scrollView.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback6 = new app.listeners.ItemClickListener(this, 6);
        // The second argument is the source id that comes back as sourceId in onItemClicked. Ids
        // are paired with rows in executeBindings, not here; for example, id 7 goes to section1
        // and id 1 goes to layout9.
        mCallback3 = new app.listeners.ItemClickListener(this, 3);
        mCallback9 = new app.listeners.ItemClickListener(this, 9);
        mCallback4 = new app.listeners.ItemClickListener(this, 4);
        mCallback1 = new app.listeners.ItemClickListener(this, 1);
        mCallback8 = new app.listeners.ItemClickListener(this, 8);
        mCallback5 = new app.listeners.ItemClickListener(this, 5);
        mCallback2 = new app.listeners.ItemClickListener(this, 2);
        mCallback7 = new app.listeners.ItemClickListener(this, 7);
        // Must run after the listener fields are assigned, because the bind pass it schedules
        // attaches them to the rows.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs, so only bit 0x2 remains set, and the all-ones start value of
     * mDirtyFlags never reaches a pass. On the next pass that bit attaches all nine listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True whenever any bit is set. This includes bit 0x1 after a menu change, even though that
     * bit alone changes no view.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No observable fields are registered, so there is never a change to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for any id other than the menu variable and leaves state unchanged. A value of
     * the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.menu == variableId) {
            setFavouriteFileDetailsMenu((com.talronor.v6.custom_views.bottom_menu.FavouriteFileDetailsBottomMenu) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and schedules a rebind even though executeBindings acts only on 0x2. A null
     * menu is accepted and makes later clicks do nothing.
     */
    @Override
    public void setFavouriteFileDetailsMenu(@androidx.annotation.Nullable com.talronor.v6.custom_views.bottom_menu.FavouriteFileDetailsBottomMenu Menu) {
        this.mMenu = Menu;
        // The menu needs no view update, because each click reads this.mMenu at the moment it
        // happens.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.menu);
        super.requestRebind();
    }
    /**
     * Copies and clears the flags under the lock, so a setter that runs during this pass sets bits
     * for the next pass instead of losing them. With flags 0x1 only, nothing is touched. With 0x3,
     * the listeners are attached.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Which id goes to which row does not change behaviour, because every id leads to the
            // same menu call with the clicked view.
            this.section1.setOnClickListener(mCallback7);
            this.section2.setOnClickListener(mCallback4);
            this.section3.setOnClickListener(mCallback6);
            this.section4.setOnClickListener(mCallback9);
            this.section5.setOnClickListener(mCallback3);
            this.layout6.setOnClickListener(mCallback5);
            this.layout7.setOnClickListener(mCallback8);
            this.layout8.setOnClickListener(mCallback2);
            this.layout9.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        // Every case does the same thing. It copies mMenu into a local once, so a setter on
        // another thread cannot make it null between the check and the call, and then passes the
        // clicked view on. An unknown sourceId matches no case and is ignored, and a null menu
        // means the click is dropped.
        switch(sourceId) {
            case 6: {
                // localize variables for thread safety
                // menu != null
                boolean menuJavaLangObjectNull = false;
                // menu
                com.talronor.v6.custom_views.bottom_menu.FavouriteFileDetailsBottomMenu menu = this.mMenu;



                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {




                    menu.onMenuItemClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // menu != null
                boolean menuJavaLangObjectNull = false;
                // menu
                com.talronor.v6.custom_views.bottom_menu.FavouriteFileDetailsBottomMenu menu = this.mMenu;



                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {




                    menu.onMenuItemClicked(callbackArg_0);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // menu != null
                boolean menuJavaLangObjectNull = false;
                // menu
                com.talronor.v6.custom_views.bottom_menu.FavouriteFileDetailsBottomMenu menu = this.mMenu;



                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {




                    menu.onMenuItemClicked(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // menu != null
                boolean menuJavaLangObjectNull = false;
                // menu
                com.talronor.v6.custom_views.bottom_menu.FavouriteFileDetailsBottomMenu menu = this.mMenu;



                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {




                    menu.onMenuItemClicked(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // menu != null
                boolean menuJavaLangObjectNull = false;
                // menu
                com.talronor.v6.custom_views.bottom_menu.FavouriteFileDetailsBottomMenu menu = this.mMenu;



                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {




                    menu.onMenuItemClicked(callbackArg_0);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // menu != null
                boolean menuJavaLangObjectNull = false;
                // menu
                com.talronor.v6.custom_views.bottom_menu.FavouriteFileDetailsBottomMenu menu = this.mMenu;



                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {




                    menu.onMenuItemClicked(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // menu != null
                boolean menuJavaLangObjectNull = false;
                // menu
                com.talronor.v6.custom_views.bottom_menu.FavouriteFileDetailsBottomMenu menu = this.mMenu;



                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {




                    menu.onMenuItemClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // menu != null
                boolean menuJavaLangObjectNull = false;
                // menu
                com.talronor.v6.custom_views.bottom_menu.FavouriteFileDetailsBottomMenu menu = this.mMenu;



                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {




                    menu.onMenuItemClicked(callbackArg_0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // menu != null
                boolean menuJavaLangObjectNull = false;
                // menu
                com.talronor.v6.custom_views.bottom_menu.FavouriteFileDetailsBottomMenu menu = this.mMenu;



                menuJavaLangObjectNull = (menu) != (null);
                if (menuJavaLangObjectNull) {




                    menu.onMenuItemClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    // Listeners
    private final View.OnClickListener mCallback6;
    /**
     * One final listener per clickable row, each created once in the constructor and never
     * replaced.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback7;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menu
        flag 1 (0x2L): null
    flag mapping end*/
}
