/*
 * RecyclerView adapter for favorite files. It picks a row holder by view mode and view type, and
 * it replaces its item list either through a computed diff or through a full refresh. The base
 * class owns items, host and footerVisible and calls the two create methods. updateItems is where
 * new data comes in, and FileDiffCallback compares the old and new lists by file id and revision.
 */
package favorites;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import app.binding.ItemFileGridBinding;
import app.binding.DownloadItemBinding;
import app.binding.ProgressItemBinding;
import app.binding.ShareUserItemBinding;

import queue.RequestQueue;

import app.files.browser.LoadMode;
import app.files.list2.BaseFileAdapter;
import app.files.model.ViewMode;
import app.files.state.FileTreeNode;

import app.files.ui.BaseFileHolder;
import app.files.ui.ListFileHolder;
import app.files.ui.LocalFileViewHolder;
import app.files.ui.UploadItemViewHolder;
import app.files.ui.UploadProgressViewHolder;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for Favorite files.
 */
public class FavoriteFilesAdapter extends app.files.list2.BaseFileAdapter {

    public FavoriteFilesAdapter(ViewMode viewMode, RequestQueue callback) {
        super(viewMode, callback);
    }

    /**
     * View type 1 gets a progress-style holder, and every other type gets a regular file cell
     * bound to host.
     */
    @Override
    protected BaseFileHolder createGridViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            final ProgressItemBinding binding = ProgressItemBinding.inflate(inflater, parent, false);
            return new UploadItemViewHolder(binding);
        } else {
            final ItemFileGridBinding binding = ItemFileGridBinding.inflate(inflater, parent, false);
            return new LocalFileViewHolder(binding, host);
        }
    }

    /**
     * Same split for list mode. File rows are made selectable from footerVisible as it stands when
     * the holder is created.
     */
    @Override
    protected BaseFileHolder createListViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            final DownloadItemBinding binding = DownloadItemBinding.inflate(inflater, parent, false);
            return new UploadProgressViewHolder(binding);
        } else {
            final ShareUserItemBinding binding = ShareUserItemBinding.inflate(inflater, parent, false);
            ListFileHolder holder = new ListFileHolder(binding, host);
            holder.setSelectable(footerVisible);
            return holder;
        }
    }
    /**
     * The lists are raw and every element is cast to FileLocalModel, so any other element type
     * throws ClassCastException.
     */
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
            // Two rows count as the same entry when their file ids compare equal.
            return ((FileLocalModel) oldList.get(oldItemPosition)).getFileId()==((FileLocalModel) newList.get(newItemPosition)).getFileId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            final Long oldRevision = ((FileLocalModel) oldList.get(oldItemPosition)).getRevision();
            final Long newRevision = ((FileLocalModel) newList.get(newItemPosition)).getRevision();
            // A missing revision on either side counts as changed, so that row is always rebound.
            if (oldRevision==null || newRevision==null) {
                return false;
            }
            return oldRevision.equals(newRevision);
      }
    }
    @Override
    public void updateItems(LoadMode mode, List items, FileTreeNode node) {
        // Only REFRESHING computes a diff, and every other mode replaces everything.
        final boolean isRefreshing = mode == LoadMode.REFRESHING;

        // A null list is treated as empty, which clears the adapter.
        if (items == null) {
            items = new ArrayList<>();
        }
        logging.Logger.d("FavoriteFilesAdapter.setFileModelList: mode=%s, incomingSize=%d, currentSize=%d, refreshing=%b",
                    mode, items.size(), this.items.size(), isRefreshing);

        // Log first item details
        if (items.size() > 0) {
            logging.Logger.d("FavoriteFilesAdapter.setFileModelList: First item = %s (folder=%b, id=%d)",
                ((FileLocalModel) items.get(0)).getFileName(), ((FileLocalModel) items.get(0)).isFolder(),
                ((FileLocalModel) items.get(0)).getFileId());
        }

        if (isRefreshing) {
            logging.Logger.d("FavoriteFilesAdapter: Calculating DiffUtil for REFRESHING mode");
            // The diff must run before this.items is cleared, because the callback holds
            // this.items itself and reads it during calculateDiff. Clearing first would make the
            // old list look empty.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new FileDiffCallback(this.items,items));
            this.items.clear();
            this.items.addAll(items);
            logging.Logger.d("FavoriteFilesAdapter: Dispatching DiffUtil updates");
            // Updates are sent only after the new items are in place, so rebinding reads the new
            // contents.
            diffResult.dispatchUpdatesTo(this);
        } else {
            logging.Logger.d("FavoriteFilesAdapter: Using notifyDataSetChanged for mode=%s", mode);
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        logging.Logger.d("FavoriteFilesAdapter.setFileModelList: COMPLETED - afterUpdateSize=%d, itemCount=%d",
                    this.items.size(), getItemCount());
    }
}
