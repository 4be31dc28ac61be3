/*
 * Binds shared file models to list or grid holders in a RecyclerView, choosing the holder kind
 * from the view mode given at construction. The activity must be an AbstractMainActivity: its
 * avatar loader is read once in the constructor and its request queue on every holder creation.
 * Holders and items are cast to SharedByMeViewHolder and RenriMexFileModel when bound, so both
 * types are required.
 */
package app.renrimex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.avatar.AvatarDisplayer;
import app.binding.ContactListItemBinding;
import app.binding.UserItemBaseBinding;
import app.files.model.ViewMode;
import app.files.ui.BaseFileAdapter;
import app.files.ui.SelectionListener;
import app.files.ui.SharedByMeViewHolder;
import app.sharedfiles2.SharedByMeGridHolder;
import app.sharedfiles2.SharedByMeListHolder;

import com.talronor.apiclient2.models.Identifiable;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.disc.files.model.RenriMexFileModel;

/**
 * File adapter for SharedByMe module
 */
public class SharedByMeFileAdapter extends BaseFileAdapter {

    FragmentActivity activity;
    AvatarDisplayer avatarLoader;
    private final SelectionListener callbacks;

    public SharedByMeFileAdapter(ViewMode viewMode, FragmentActivity activity, SelectionListener callbacks) {
        super(viewMode);
        this.activity = activity;
        // Throws ClassCastException at construction if the activity is not an
        // AbstractMainActivity.
        avatarLoader = ((AbstractMainActivity) activity).getAvatarLoader();
        this.callbacks = callbacks;
    }

    @Override
    protected boolean accepts(Identifiable item) {
        // Every item routed to this adapter must be a RenriMexFileModel, or the cast throws.
        return isSelectable((RenriMexFileModel) item);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Identifiable item, boolean selected) {
        // A holder of another type or an item that is not a RenriMexFileModel throws
        // ClassCastException here.
        bindFileItem((SharedByMeViewHolder) holder, (RenriMexFileModel) item, selected);
    }

    /**
     * Accepts every item; a subclass can override this to narrow what accepts lets through.
     */
    protected boolean isSelectable(RenriMexFileModel entry) {
        return true;
    }

    public void bindFileItem(SharedByMeViewHolder holder, RenriMexFileModel item, boolean checked) {
        // The selection mode is read at bind time, so the holder gets whichever mode is current
        // when it is bound.
        holder.bind(item, checked, selectionMode.getValue(), callbacks);
    }

    @Override
    public SharedByMeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any mode other than LIST, including null, gets the grid holder and its binding.
        if (viewMode == ViewMode.LIST) {
            ContactListItemBinding binding = ContactListItemBinding.inflate(inflater, parent, false);
            // The request queue is read from the activity each time a holder is created.
            return new SharedByMeListHolder(binding, avatarLoader, ((AbstractMainActivity) activity).getRequestQueue());
        } else {
            UserItemBaseBinding binding = UserItemBaseBinding.inflate(inflater, parent, false);
            return new SharedByMeGridHolder(binding, avatarLoader, ((AbstractMainActivity) activity).getRequestQueue());
        }
    }

}
