/*
 * Binds rows of shared files into a RecyclerView, picking a list or grid holder from viewMode when
 * holders are created and, on each bind, filling the holder, tinting its category tag and
 * installing a click handler. Only files with write privilege pass accepts. Category colours come
 * from the application-wide category list, matched by id through CategoryIdPredicate and turned
 * into a colour string by CategoryColorMapper. The click handler toggles selection while selection
 * mode is on, and otherwise forwards the item to the base class listener.
 */
package app.menus;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.avatar.AvatarDisplayer;
import app.binding.CardHeaderBinding;
import app.binding.CircleCardBinding;
import app.files.list2.CategoryColorMapper;
import app.files.model.ViewMode;
import app.files.ui.BaseFileAdapter;
import app.files.ui.SelectionListener;
import app.files.ui.SharedForMeViewHolder;
import queue.RequestQueue;
import app.resources.ViewIds;
import app.sharedfiles2.SharedForMeGridHolder;
import app.sharedfiles2.SharedForMeListHolder;

import com.talronor.apiclient2.models.Identifiable;
import com.talronor.apiclient2.models.model.Category;
import com.talronor.v6.fragment.disc.files.model.SharedForMeFileModel;
import com.talronor.v6.ibardcore.IBCApplication;

import java.util.List;

/**
 * Lists files shared with the user, in list or grid layout chosen by viewMode, with a colour tag
 * per category.
 */
public class SharedFilesAdapter extends BaseFileAdapter {

    private final SelectionListener selectionListener;
    private final AvatarDisplayer imageLoader;
    /**
     * Request queue handed to every view holder this adapter creates.
     */
    private RequestQueue viewHolderFactory;

    public SharedFilesAdapter(ViewMode viewMode, SelectionListener listener, AvatarDisplayer imageLoader, RequestQueue contextWrapper) {

        super(viewMode);
        this.selectionListener = listener;
        this.imageLoader = imageLoader;
        viewHolderFactory = contextWrapper;
    }

    public static boolean matchesCategory(long cid, Category category) {
        return category.getId() == cid;
    }


    /**
     * Returns the colour of the first category whose id matches, or null when no category matches
     * or the mapper yields null.
     */
    private String findCategoryColor(long categoryId) {
        IBCApplication application = IBCApplication.getInstance();
        return (String) application.getCategories().stream()
                .filter(new CategoryIdPredicate(categoryId))
                .findFirst()
                .map(new CategoryColorMapper())
                .orElse(null);
    }

    /**
     * Hides the tag for a non-positive id or an unknown category, and otherwise shows and tints
     * it. Nothing is changed when the application or its category list is missing, or when the row
     * layout has no tag view, so the tag keeps whatever state the recycled view had.
     */
    private void applyCategoryColor(SharedForMeViewHolder holder, long categoryId) {
        if (IBCApplication.getInstance() == null ||
                IBCApplication.getInstance().getCategories() == null) return;

        View tag = holder.itemView.findViewById(ViewIds.categoryColorTag);
        if (tag == null) return;

        if (categoryId <= 0) {
            tag.setVisibility(View.GONE);
            return;
        }

        tag.setVisibility(View.VISIBLE);

        String color = findCategoryColor(categoryId);

        if (color == null) {
            tag.setVisibility(View.GONE);
            return;
        }

        // The colour string must be in a form Color.parseColor accepts, such as #RRGGBB, or
        // parseColor throws IllegalArgumentException.
        ViewCompat.setBackgroundTintList(
                tag,
                ColorStateList.valueOf(Color.parseColor(color))
        );
    }


    @Override
    protected boolean accepts(Identifiable identifiable) {
        return isSharedForMe((SharedForMeFileModel) identifiable);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Identifiable identifiable, boolean selected) {
        bindItem((SharedForMeViewHolder) holder, (SharedForMeFileModel) identifiable, selected);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index, List<Object> payloads) {
        // Payloads are passed along but bindViewAt does not read them, so every bind redraws the
        // whole row.
        bindViewAt((SharedForMeViewHolder) holder, index, payloads);
    }

    protected boolean isSharedForMe(SharedForMeFileModel file) {
        return file.isWritePrivilege();
    }

    public void bindItem(SharedForMeViewHolder holder, SharedForMeFileModel file, boolean selected) {
        // selectionMode can hold null before it is first set; the holder receives that value as it
        // is.
        Boolean multiSelectMode = this.selectionMode.getValue();
        holder.bind(file, selected, multiSelectMode, selectionListener);
    }

    public void bindViewAt(SharedForMeViewHolder holder, int position, List<Object> payloads) {
        SharedForMeFileModel file = (SharedForMeFileModel)this.items.get(position);

        this.bindItem(holder, file, this.selectedItems.contains(file));

        applyCategoryColor(holder, file.getCategoryId());

        // The listener is replaced on every bind. The position is captured here, and the click
        // reads the item at that position in items at click time.
        holder.itemView.setOnClickListener(v -> {
            if (selectionMode.getValue() != null && selectionMode.getValue()) {
                setItemSelected(file, position, !selectedItems.contains(file));
            } else if (listener != null) {
                listener.onItemClick((SharedForMeFileModel) items.get(position));
            }
        });

    }

    @Override
    public SharedForMeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // viewType is not consulted; every holder follows the adapter's viewMode.
        if (this.viewMode == ViewMode.LIST) {
            CardHeaderBinding binding = CardHeaderBinding.inflate(inflater, parent, false);
            return new SharedForMeListHolder(binding, imageLoader, viewHolderFactory);
        } else {
            CircleCardBinding binding = CircleCardBinding.inflate(inflater, parent, false);
            return new SharedForMeGridHolder(binding, imageLoader, viewHolderFactory);
        }
    }
}
