/*
 * Binds the profile card layout to the fields declared in ProfileItemBaseBinding, with no binding
 * variables. The constructor maps eight views, passes seven to the base class and keeps the root
 * layout privately. invalidateAll then marks one dirty bit, which executeBindings only clears,
 * since no view is written from data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsG;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileCardBinding extends ProfileItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 come from view IDs and slot 0, the root layout, is found by its binding tag,
     * for eight slots in all.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // 初始化 VIEW_IDS 数组，用于将视图 ID 映射到相应的 ID
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIdsG.profile_boundary, 0x01);
        sViewsWithIds.put(ResourceIdsG.profile_icon, 0x02);
        sViewsWithIds.put(ResourceIdsG.profile_name, 0x03);
        sViewsWithIds.put(ResourceIdsG.profile_email, 0x04);
        sViewsWithIds.put(ResourceIdsG.profile_status, 0x05);
        sViewsWithIds.put(ResourceIdsG.profile_container, 0x06);
        sViewsWithIds.put(ResourceIdsG.separator, 0x07);
    }

    /**
     * Every bit is set at first; the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    // views
    private final ConstraintLayout mboundView0;

    public ProfileCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ProfileCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base constructor in its parameter order: slot 2 becomes avatarImage, 6
        // statusIcon, 5 nameText, 3 emailText, 4 dateText, 1 container and 7 separator.
        super(bindingComponent,
                root,
                0,
                (CircleImageView) bindings[2],
                (ImageView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (ConstraintLayout) bindings[1],
                (View) bindings[7]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root layout's tag is reset; the ID-mapped views are left untouched.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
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
            // hasPendingBindings stays true from here until the scheduled executeBindings clears
            // the flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data; this only clears the flags so hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
}
