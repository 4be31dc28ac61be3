/*
 * Shows six backup status counts in a RecyclerView, each on a CardTextBinding card bound by
 * BackupStatusViewHolder. updateItems rebuilds the list from a BackupStatus and pairs each count
 * with a localized label. The listener set through setListener is handed to each holder when the
 * holder is created.
 */
package app.backup.ui2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talronor.apiclient2.models.model.backup.BackupStatus;
import com.talronor.apiclient2.models.model.backup.BackupStatusItem;
import com.talronor.ibard.R;

import app.binding.CardTextBinding;

import java.util.ArrayList;
import java.util.List;

public class BackupStatusAdapter extends RecyclerView.Adapter{

    /**
     * Rebuilt in place by updateItems. After construction it holds six entries, in the order all,
     * success, pending, warning, errors, active.
     */
    private List<BackupStatusItem> items = new ArrayList();
    private OnItemClickListener listener;

    private final Context context;

    public BackupStatusAdapter(Context context, BackupStatus backupStatus) {
        this.context = context;
        updateItems(backupStatus);
    }

    /**
     * This changes the list without calling any notify method, so callers must notify the adapter
     * themselves for a visible RecyclerView to refresh.
     */
    public void updateItems(BackupStatus status){
        items.clear();
        items.add(new BackupStatusItem(status.getAll(),context.getResources().getString(R.string.dashboard_backup_cat_all)));
        items.add(new BackupStatusItem(status.getSuccess(),context.getResources().getString(R.string.dashboard_backup_cat_success)));
        items.add(new BackupStatusItem(status.getPending(),context.getString(R.string.dashboard_backup_cat_pending)));
        items.add(new BackupStatusItem(status.getWarning(),context.getString(R.string.dashboard_backup_cat_warning)));
        // Only the errors and active items pass an explicit colour. The other four use the
        // two-argument constructor and leave the colour to BackupStatusItem's default.
        items.add(new BackupStatusItem(status.getError(),context.getString(R.string.dashboard_backup_cat_errors), Color.parseColor("#da2442")));
        items.add(new BackupStatusItem(status.getActive(),context.getString(R.string.dashboard_backup_cat_active),Color.BLACK));
    }

    public void bindItem(BackupStatusViewHolder holder, int index) {
        holder.bind(items.get(index));
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public BackupStatusViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        CardTextBinding binding = CardTextBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        // The listener is read only when a holder is created, so it must be set before holders
        // exist if those holders are to report clicks.
        return new BackupStatusViewHolder(binding, this.listener);
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items != null ? items.size(): 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BackupStatusViewHolder) holder, position);
    }


}
