/*
 * RecyclerView adapter that shows OfflineFile rows, choosing grid or list holders from the
 * ViewMode fixed at construction. submitList computes a DiffUtil diff between the current list and
 * the new one, replaces the contents in place, then dispatches the change notifications. Each row
 * is bound by handing its file, the context and the click listener to the holder. Row identity is
 * the row id and content equality is the revision, so a file whose revision changes is rebound
 * while its position is tracked.
 */
package app.files2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.files.model.ViewMode;

import com.talronor.v6.repo.db.enitities.OfflineFile;

import app.binding.FileListItemBinding;
import app.binding.OfflineFileBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.files.ui.BaseFileViewHolder;
import app.files.ui.OfflineFileHolder;
import app.files.ui.OfflineFileListener;

public class FileListAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter and changed in place by submitList, which copies the elements, so a
     * caller's list reference is never stored.
     */
    private List items = new ArrayList();

    private final Context context;
    private OfflineFileListener listener;

    private Map cache = new HashMap();

    private MutableLiveData loadingState = new MutableLiveData(false);

    private ViewMode layoutMode;

    public FileListAdapter(ViewMode layoutMode, Context context, OfflineFileListener listener) {
        this.layoutMode = layoutMode;
        this.context = context;
        this.listener = listener;
    }

    protected BaseFileViewHolder createGridHolder(ViewGroup parent, int viewType) {
        OfflineFileBinding binding =
                OfflineFileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OfflineFileHolder(binding);
    }

    protected BaseFileViewHolder createListHolder(ViewGroup parent, int viewType) {
        FileListItemBinding binding =
                FileListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ListFileViewHolder(binding);
    }

    public void bindHolder(BaseFileViewHolder holder, int position) {
        holder.bind((OfflineFile) items.get(position), context, listener);
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, so RecyclerView pools one holder kind; the layout choice comes from
        // layoutMode instead.
        return 0;
    }

    @Override
    public BaseFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // GRID inflates OfflineFileBinding into an OfflineFileHolder; every other mode, LIST
        // included, inflates FileListItemBinding into a ListFileViewHolder.
        if (layoutMode == ViewMode.GRID)
            return createGridHolder(parent, viewType);
        else
            return createListHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseFileViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public static class FileDiffCallback extends DiffUtil.Callback {
        private final List oldList;
        private final List newList;

        public FileDiffCallback(List oldList, List newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows match by row id, which lets DiffUtil detect moves and keep the holder of the
            // same file.
            return ((OfflineFile) oldList.get(oldItemPosition)).getRowId() == ((OfflineFile) newList.get(newItemPosition)).getRowId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Only the revision is compared, so a change to other fields under the same revision
            // is not rebound.
            return ((OfflineFile) oldList.get(oldItemPosition)).getRevision() == ((OfflineFile) newList.get(newItemPosition)).getRevision();
        }
    }

    public void submitList(List newList) {
        // The diff must be computed before items is cleared, because the callback reads the old
        // list through this same reference.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FileDiffCallback(items, newList));

        items.clear();
        items.addAll(newList);
        cache.clear();
        // Notifications go out after the contents change, so the positions they report agree with
        // getItemCount.
        diffResult.dispatchUpdatesTo(this);
    }
}
