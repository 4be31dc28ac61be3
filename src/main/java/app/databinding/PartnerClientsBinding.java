/*
 * Declares the views of a partner's client list screen. These are a loading area with its progress
 * indicator, a header with avatar, filter icon and count text, and a RecyclerView inside a
 * container. Two bindable variables, the PartnerClientsViewModel and the PartnerClientsFragment,
 * are supplied later through the abstract setters that the concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.ibard.fragments_v6.partner_panel.clients.clients.PartnerClientsFragment;
import com.talronor.ibard.fragments_v6.partner_panel.clients.clients.PartnerClientsViewModel;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class PartnerClientsBinding extends ViewDataBinding {
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final FrameLayout listContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView filterImage;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final TextView countText;
    @Bindable
    protected PartnerClientsViewModel viewModel;
    @Bindable
    protected PartnerClientsFragment fragment;

    /**
     * Stores the views exactly as passed. _localFieldCount tells ViewDataBinding how many
     * observable values the subclass watches.
     */
    protected PartnerClientsBinding(Object _bindingComponent, View _root, int _localFieldCount, CircularProgressIndicator progressIndicator, LinearLayout loadingLayout, ImageView avatarImage, FrameLayout listContainer, RecyclerView recyclerView, ImageView filterImage, LinearLayout headerLayout, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressIndicator = progressIndicator;
        this.loadingLayout = loadingLayout;
        this.avatarImage = avatarImage;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.filterImage = filterImage;
        this.headerLayout = headerLayout;
        this.countText = countText;
    }

    public abstract void setViewModel(@Nullable PartnerClientsViewModel viewModel);

    /**
     * The annotation allows null; how the fragment is stored and applied is left to the concrete
     * subclass.
     */
    public abstract void setFragment(@Nullable PartnerClientsFragment fragment);

}
