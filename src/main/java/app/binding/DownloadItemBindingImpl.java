/*
 * Binds a download row: it maps the inflated views into an array, exposes them through the
 * parent's fields, and keeps the progress bar and menu button in step with the item and callbacks
 * variables. Setters and observed-field changes set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and touches only the views
 * those bits cover. The menu button's click goes through mCallback1 back to onItemClicked, which
 * cancels through whatever callbacks object is current at that moment.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DownloadItemBindingImpl extends DownloadItemBinding implements app.listeners.ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the bindings array. Slots 0 to 2 (the card root, progress bar and
     * menu button) are absent because those views are found by binding tag, as the tag clearing
     * below shows.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(app.resources.ViewIds.downloadIcon, 3);
        sViewsWithIds.put(app.resources.ViewIds.downloadTitle, 4);
        sViewsWithIds.put(app.resources.ViewIds.downloadSubtitle, 5);
        sViewsWithIds.put(app.resources.ViewIds.downloadBarrier, 6);
        sViewsWithIds.put(app.resources.ViewIds.downloadMoreButton, 7);
        sViewsWithIds.put(app.resources.ViewIds.downloadShareButton, 8);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public DownloadItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8, one per view the layout references.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DownloadItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 is the item registered in setItem.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.menuButton.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.listeners.ItemClickListener(this, 1);
        // Leaves only 0x8 set. executeBindings uses that flag to attach the click listener once
        // and also to push the first progress value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Progress is still refreshed because 0x8 is inside the
                // 0xd mask, and losing the callbacks bit costs nothing because no view depends on
                // it.
                mDirtyFlags = 0x8L;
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
        // Returns false for variable ids that are not handled here. A value of the wrong type
        // fails the cast.
        if (app.resources.BindingVariables.item == variableId) {
            setItem((app.files.model.UploadProgress) variable);
        }
        else if (app.resources.BindingVariables.callbacks == variableId) {
            setCallbacks((app.service.Cancellable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallbacks(@Nullable app.service.Cancellable Callbacks) {
        this.callbacks = Callbacks;
        synchronized(this) {
            // Only 0x2 is set, and executeBindings has no view work for it. onItemClicked reads
            // callbacks at click time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(app.resources.BindingVariables.callbacks);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable app.files.model.UploadProgress Item) {
        // Registers the item as observed local field 0 so its property changes reach
        // onFieldChange.
        updateRegistration(0, Item);
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.resources.BindingVariables.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the item registered in setItem. Any other id is ignored.
                return onItemChanged((app.files.model.UploadProgress) object, fieldId);
        }
        return false;
    }
    private boolean onItemChanged(app.files.model.UploadProgress Item, int fieldId) {
        // A change to all properties marks the whole item dirty, and a progress change sets 0x4.
        // Other properties return false, signalling that nothing needs rebinding.
        if (fieldId == app.resources.BindingVariables.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == app.resources.BindingVariables.progress) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset under the lock. A setter running meanwhile then sets fresh bits for
        // the next pass instead of having them lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.files.model.UploadProgress item = this.item;
        int itemProgress = 0;

        // 0xd covers item (0x1), item.progress (0x4) and the initial pass (0x8). For example,
        // setItem alone gives 0x1, and 0x1 & 0xd = 0x1, so progress is read and pushed while the
        // listener is left alone.
        if ((dirtyFlags & 0xdL) != 0) {



                // With a null item, itemProgress stays 0 and the bar is reset to zero.
                if (item != null) {
                    // read item.progress
                    itemProgress = item.getProgress();
                }
        }
        // Only the initial pass attaches the listener. It never needs replacing, because the
        // callback reads this.callbacks when clicked.
        if ((dirtyFlags & 0x8L) != 0) {

            this.menuButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.progressBar.setProgress(itemProgress);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClicked(int id, android.view.View view) {
        // callbacks
        app.service.Cancellable callbacks = this.callbacks;
        // callbacks != null
        boolean callbacksJavaLangObjectNull = false;



        // A click with no callbacks set does nothing.
        callbacksJavaLangObjectNull = (callbacks) != (null);
        if (callbacksJavaLangObjectNull) {


            callbacks.cancel();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): callbacks
        flag 2 (0x4L): item.progress
        flag 3 (0x8L): null
    flag mapping end*/
}
