/*
 * Binds the rating layout. The constructor maps eight views, passes seven to RatingItemBinding and
 * keeps the root layout. setVariable routes title and description strings into inherited fields.
 * executeBindings writes no views; it only clears the flags set by invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.BindingVariables;
import app.resources.ResourceIdsG;

import com.talronor.v6.custom_views.SvgRatingBar;

public class RatingBinding extends RatingItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 7 come from view IDs and slot 0 from the root's binding tag, for eight slots.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // 初始化 VIEW_IDS 数组，用于将视图 ID 映射到相应的 ID
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIdsG.rating_background, 0x01);
        sViewsWithIds.put(ResourceIdsG.rating_logo_background, 0x02);
        sViewsWithIds.put(ResourceIdsG.input_icon, 0x03);
        sViewsWithIds.put(ResourceIdsG.rating_title, 0x04);
        sViewsWithIds.put(ResourceIdsG.rating_description, 0x05);
        sViewsWithIds.put(ResourceIdsG.rating_bar, 0x06);
        sViewsWithIds.put(ResourceIdsG.rating_counter, 0x07);
    }

    /**
     * Every bit is set at first; the constructor replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    // views
    private final ConstraintLayout mboundView0;

    public RatingBinding(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent,
                root,
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RatingBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots go to the base constructor in its parameter order: 1, 2, 5, 4, 6, 7, then 3.
        super(bindingComponent,
                root,
                0,
                (ConstraintLayout) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (SvgRatingBar) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // description goes to setDescription and title goes to setTitle; any other id returns
        // false. A non-String value throws ClassCastException at the cast.
        if (BindingVariables.description == variableId) {
            setDescription((String)variable);
        } else if (BindingVariables.title == variableId){
            setTitle((String)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(String Title) {
        // Only stores the value in the inherited title field; no flag is set and no rebind is
        // scheduled.
        this.title = Title;
    }

    public void setDescription(String Description) {
        // The value is stored in the inherited subtitle field; as with setTitle, no flag or rebind
        // follows.
        this.subtitle = Description;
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
            // Sets 0x4 alone, dropping any other bits, and schedules executeBindings to clear it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 当前布局中没有数据绑定字段，始终返回 false。
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags without touching any view, so hasPendingBindings becomes false
            // after the pass.
            mDirtyFlags = 0;
        }
    }
}
