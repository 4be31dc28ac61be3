/*
 * Holds the views of a users and groups screen as final public fields, among them a ViewPager2, a
 * NoNetworkView, a floating action button, a barrier and several text views. It also declares a
 * protected bindable fragment field. A concrete subclass fills that field by implementing
 * setFragment, alongside passing the views to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.UsersAndGroupsFragment;
import com.talronor.v6.custom_views.NoNetworkView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class UsersAndGroupsBinding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton addButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final NoNetworkView noNetworkView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Barrier headerBarrier;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * This field is not final because it is set after construction through setFragment, and it
     * holds null until then.
     */
    @Bindable
    protected UsersAndGroupsFragment mFragment;

    protected UsersAndGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FloatingActionButton addButton, TextView titleText, NoNetworkView noNetworkView,
        TextView subtitleText, Barrier headerBarrier, TextView emptyText,
        LinearLayout buttonContainer, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.titleText = titleText;
        this.noNetworkView = noNetworkView;
        this.subtitleText = subtitleText;
        this.headerBarrier = headerBarrier;
        this.emptyText = emptyText;
        this.buttonContainer = buttonContainer;
        this.viewPager = viewPager;
    }

    /**
     * Implementations store the argument in mFragment, and the annotation allows it to be null.
     */
    public abstract void setFragment(@Nullable UsersAndGroupsFragment fragment);
}
