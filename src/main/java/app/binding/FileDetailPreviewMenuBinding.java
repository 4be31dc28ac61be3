/*
 * Declares typed view fields for a preview menu layout of nine LinearLayout rows inside a
 * ScrollView, plus static helpers that inflate that layout. Both helpers go through
 * ViewDataBinding.inflateInternal for LayoutIds.fileDetailPreviewMenu. The one-argument form
 * simply supplies DataBindingUtil.getDefaultComponent(). Setting the preview menu is left to an
 * implementation of the abstract setter.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

import com.talronor.v6.custom_views.bottom_menu.FileDetailPreviewBottomMenu;

public abstract class FileDetailPreviewMenuBinding extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout rowOne;
    @NonNull
    public final LinearLayout rowTwo;
    @NonNull
    public final LinearLayout rowThree;
    @NonNull
    public final LinearLayout rowFour;
    @NonNull
    public final LinearLayout rowFive;
    @NonNull
    public final LinearLayout rowSix;
    @NonNull
    public final LinearLayout rowSeven;
    @NonNull
    public final LinearLayout rowEight;
    @NonNull
    public final LinearLayout rowNine;
    @NonNull
    public final ScrollView scrollContainer;
    // fields
    protected FileDetailPreviewBottomMenu mPreviewMenu;

    protected FileDetailPreviewMenuBinding(Object bindingComponent, View root, int localFieldCount
            , @NonNull LinearLayout rowOne
            , @NonNull LinearLayout rowTwo
            , @NonNull LinearLayout rowThree
            , @NonNull LinearLayout rowFour
            , @NonNull LinearLayout rowFive
            , @NonNull LinearLayout rowSix
            , @NonNull LinearLayout rowSeven
            , @NonNull LinearLayout rowEight
            , @NonNull LinearLayout rowNine
            , @NonNull ScrollView scrollContainer) {
        super(bindingComponent, root, localFieldCount);
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.scrollContainer = scrollContainer;
    }

    @NonNull
    public static FileDetailPreviewMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return FileDetailPreviewMenuBinding.inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FileDetailPreviewMenuBinding inflateWithComponent(@NonNull LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root view is detached
        // and the caller must add it to a container. The cast fails if this layout is bound to a
        // different binding type.
        return (FileDetailPreviewMenuBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fileDetailPreviewMenu, null, false, component);
    }

    /**
     * Nothing in this class assigns mPreviewMenu, so storing the menu and triggering any rebind is
     * left to the implementation of this setter.
     */
    public abstract void setPreviewMenu(@Nullable FileDetailPreviewBottomMenu PreviewMenu);

}
