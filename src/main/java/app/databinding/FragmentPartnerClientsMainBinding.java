/*
 * Wires two text views on the partner clients screen as tab switches: titleText goes to the
 * fragment's showFirstTab and pageTitle to showSecondTab. Both go through PositionClickListener
 * instances whose ids select the case in onItemClick. No observable data is bound. executeBindings
 * only attaches the two listeners when invalidateAll has set bit 0x2. The fragment set through
 * setFragment is read at click time, so clicks before it is set are ignored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.partner_panel.clients.PartnerClientsMainFragment;

public class FragmentPartnerClientsMainBinding extends PartnerClientsMainBinding implements app.listeners2.PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 3 to 7 come from view ids; slots 0 to 2 (root, titleText, pageTitle) are found by
     * their layout tags.
     */
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        viewIds.put(R.id.noNetworkView, 3);
        viewIds.put(R.id.clientsUsersPicker, 4);
        viewIds.put(R.id.topBarrier, 5);
        viewIds.put(R.id.textView27, 6);
        viewIds.put(R.id.viewPager, 7);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final View.OnClickListener firstTabClickListener;
    private final View.OnClickListener secondTabClickListener;

    public FragmentPartnerClientsMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // An 8-slot array, indices 0 to 7, matching the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }
    private FragmentPartnerClientsMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.talronor.v6.custom_views.NoNetworkView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            );
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pageTitle.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 select the cases in onItemClick: titleText opens the first tab
        // and pageTitle the second; swapping the ids swaps the tabs.
        firstTabClickListener = new app.listeners2.PositionClickListener(this, 1);
        secondTabClickListener = new app.listeners2.PositionClickListener(this, 2);
        // Sets bit 0x2 so the first pass attaches both tab listeners.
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
            setFragment((PartnerClientsMainFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(PartnerClientsMainFragment Fragment) {
        // The new fragment is picked up on the next click; no view needs rebinding.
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
        // Listeners are attached only on a full invalidation, not when the fragment changes, since
        // they look up mFragment at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.titleText.setOnClickListener(firstTabClickListener);
            this.pageTitle.setOnClickListener(secondTabClickListener);
        }
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Ids other than 1 and 2 match no case and do nothing, as does either case while no
        // fragment is set.
        switch(sourceId) {
        case 1: {
            // fragment
            PartnerClientsMainFragment fragment = mFragment;

            if ((fragment) != (null)) {
                fragment.showFirstTab(callbackArg_0);
            }
            break;
        }
        case 2: {
            // fragment
            PartnerClientsMainFragment fragment = mFragment;

            if ((fragment) != (null)) {
                fragment.showSecondTab(callbackArg_0);
            }
            break;
        }
    }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
