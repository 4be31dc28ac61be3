/*
 * Wires click handling for a file details menu of ten LinearLayout sections inside a ScrollView.
 * Each section gets its own ItemClickListener carrying a source id from 1 to 10. Every click comes
 * back through onItemClicked, which forwards the clicked view to the menu's onMenuItemClicked.
 * Listeners are attached only on a full rebind (dirty bit 2), while setMenu sets only bit 1.
 * Because the callbacks read the menu field when clicked, replacing the menu takes effect without
 * re-attaching anything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.listeners.ItemClickListener;
import app.resources.BindingVariables;

import com.talronor.v6.custom_views.bottom_menu.FileDetailsBottomMenu;

/**
 * Layout binding for {@link FileDetailsBottomMenu}.
 */
public class FileDetailsMenuBindingImpl extends FileDetailsMenuBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 1 means the menu changed and bit 2 means a full rebind. The initial -1L keeps
     * hasPendingBindings true until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;

    public FileDetailsMenuBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: slot 0 is the ScrollView root and slots 1 to 10 are the sections.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FileDetailsMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the FileDetailsMenuBinding constructor's parameter order, not slot
        // order. Slot 8 is passed first and slot 0, the ScrollView, last.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[1]
                , (ScrollView) bindings[0]
        );
        // bind views
        this.section1.setTag(null);
        this.section2.setTag(null);
        this.section3.setTag(null);
        this.section4.setTag(null);
        this.section5.setTag(null);
        this.section6.setTag(null);
        this.section7.setTag(null);
        this.section8.setTag(null);
        this.section9.setTag(null);
        this.section10.setTag(null);
        this.scrollContainer.setTag(null);
        // set root
        setRootTag(root);
        // listeners
        mCallback10 = new ItemClickListener(this, 10);
        mCallback6 = new ItemClickListener(this, 6);
        mCallback8 = new ItemClickListener(this, 8);
        mCallback7 = new ItemClickListener(this, 7);
        mCallback9 = new ItemClickListener(this, 9);
        mCallback4 = new ItemClickListener(this, 4);
        mCallback5 = new ItemClickListener(this, 5);
        mCallback2 = new ItemClickListener(this, 2);
        mCallback3 = new ItemClickListener(this, 3);
        mCallback1 = new ItemClickListener(this, 1);
        // Called only after all ten callbacks are built, so the first pass, with bit 2 set,
        // attaches non-null listeners to every section.
        invalidateAll();
    }

    /**
     * Every source id from 1 to 10 does the same thing: if a menu is set, it receives the clicked
     * view. The menu therefore has to tell sections apart by the view itself. A click while menu
     * is null, or one with an id outside 1 to 10, is ignored.
     */
    @Override
    public final void onItemClicked(int sourceId, @Nullable View view) {
        switch (sourceId) {
            case 1: {
                if (menu != null) {
                    menu.onMenuItemClicked(view);
                }
                break;
            }
            case 2: {
                if (menu != null) {
                    menu.onMenuItemClicked(view);
                }
                break;
            }
            case 3: {
                if (menu != null) {
                    menu.onMenuItemClicked(view);
                }
                break;
            }
            case 4: {
                if (menu != null) {
                    menu.onMenuItemClicked(view);
                }
                break;
            }
            case 5: {
                if (menu != null) {
                    menu.onMenuItemClicked(view);
                }
                break;
            }
            case 6: {
                if (menu != null) {
                    menu.onMenuItemClicked(view);
                }
                break;
            }
            case 7: {
                if (menu != null) {
                    menu.onMenuItemClicked(view);
                }
                break;
            }
            case 8: {
                if (menu != null) {
                    menu.onMenuItemClicked(view);
                }
                break;
            }
            case 9: {
                if (menu != null) {
                    menu.onMenuItemClicked(view);
                }
                break;
            }
            case 10: {
                if (menu != null) {
                    menu.onMenuItemClicked(view);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock. A setter that runs during this pass then
            // sets fresh bits that trigger another pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only a full rebind re-attaches listeners. For example, setMenu leaves the flags at 1,
        // and 1 & 2 is 0, so this block is skipped. The pairing is fixed by the code below:
        // section1 gets id 8, section10 gets id 1, and so on.
        if ((dirtyFlags & 2L) != 0) {
            // listeners
            this.section1.setOnClickListener(this.mCallback8);
            this.section2.setOnClickListener(this.mCallback5);
            this.section3.setOnClickListener(this.mCallback7);
            this.section4.setOnClickListener(this.mCallback10);
            this.section5.setOnClickListener(this.mCallback3);
            this.section6.setOnClickListener(this.mCallback6);
            this.section7.setOnClickListener(this.mCallback4);
            this.section8.setOnClickListener(this.mCallback9);
            this.section9.setOnClickListener(this.mCallback2);
            this.section10.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public void setMenu(@Nullable FileDetailsBottomMenu Menu) {
        // The field is written before the flag is raised, so the pass requested below already sees
        // the new menu. notifyPropertyChanged tells observers of this binding that the menu
        // property changed.
        this.menu = Menu;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingVariables.menu);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending menu bit 1 is dropped; executeBindings
            // performs no view update for bit 1 in any case.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int arg0, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any variable id other than menu, so callers can tell the variable does
        // not belong to this layout. The cast throws if the value is not a FileDetailsBottomMenu.
        if (BindingVariables.menu == arg0) {
            setMenu((FileDetailsBottomMenu) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
