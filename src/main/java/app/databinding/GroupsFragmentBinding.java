/*
 * Gives typed access to the views of a groups screen: a circular progress indicator, content and
 * footer layouts, the groups ListView, an add image and a title. The protected constructor stores
 * each view in a final field. Subclasses implement setViewModel and setFragment for the two layout
 * variables, whose values can be kept in mViewModel and mFragment.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.GroupsFragment;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.GroupsViewModel;

public abstract class GroupsFragmentBinding extends ViewDataBinding {
    public final com.google.android.material.progressindicator.CircularProgressIndicator progressIndicator;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.ListView groupsList;
    public final android.widget.ImageView addImage;
    public final android.widget.LinearLayout footerLayout;
    public final android.widget.TextView titleText;
    protected GroupsViewModel mViewModel;
    protected GroupsFragment mFragment;

    /**
     * The first three arguments pass straight to ViewDataBinding; the remaining six map one-to-one
     * onto the final fields above.
     */
    protected GroupsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.progressindicator.CircularProgressIndicator progressIndicator
            , android.widget.LinearLayout contentLayout
            , android.widget.ListView groupsList
            , android.widget.ImageView addImage
            , android.widget.LinearLayout footerLayout
            , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressIndicator = progressIndicator;
        this.contentLayout = contentLayout;
        this.groupsList = groupsList;
        this.addImage = addImage;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
    }

    public abstract void setViewModel(GroupsViewModel ViewModel);

    public abstract void setFragment(GroupsFragment Fragment);
}
