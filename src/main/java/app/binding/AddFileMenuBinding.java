/*
 * Abstract binding for the add-file menu layout. It holds the five option frames as final public
 * fields and a protected menu reference that a subclass fills through setMenu. The static inflate
 * methods build LayoutIds.addFileMenu with no parent and return the result cast to this type, so
 * callers attach the root view themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.talronor.v6.custom_views.bottom_menu.AddFileBottomMenu;

public abstract class AddFileMenuBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout firstOption;
    @NonNull
    public final FrameLayout secondOption;
    @NonNull
    public final FrameLayout thirdOption;
    @NonNull
    public final FrameLayout fourthOption;
    @NonNull
    public final FrameLayout fifthOption;
    /**
     * May be null. The subclass's click handling reads this field at the moment of each click
     * rather than copying it.
     */
    protected AddFileBottomMenu menu;

    protected AddFileMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout firstOption, FrameLayout secondOption, FrameLayout thirdOption, FrameLayout fourthOption, FrameLayout fifthOption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.fourthOption = fourthOption;
        this.fifthOption = fifthOption;
    }

    public abstract void setMenu(@Nullable AddFileBottomMenu menu);

    @NonNull
    public static AddFileMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with DataBindingUtil's default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AddFileMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and attachToRoot false returns a root that is not attached to any
        // container.
        return (AddFileMenuBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.addFileMenu, null, false, component);
    }

}
