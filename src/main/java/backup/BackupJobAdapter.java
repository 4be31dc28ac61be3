/*
 * Feeds a list view with backup job rows. setItems replaces the held JobItem list, and the two
 * sort methods reorder it by name in place; each change calls notifyDataSetChanged so the list
 * redraws. getView inflates a fresh row binding and fills it with an icon chosen by device kind,
 * the job name, a status line and a next-backup line. The failure badge is shown only for failed
 * jobs.
 */
package backup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.res.ResourcesCompat;

import app.databinding.ItemBackupJobBinding;

import com.talronor.ibard.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BackupJobAdapter extends BaseAdapter {

    /**
     * Raw list holding JobItem objects; every reader casts its elements, so adding anything else
     * fails with ClassCastException at sort or display time.
     */
    private final List items = new ArrayList<>();

    private final Context context;

    public BackupJobAdapter(Context context) {
        this.context = context;
    }

    /**
     * Each of the six BackupDeviceType constants maps to its own drawable, themed with the
     * context's theme.
     */
    private static Drawable getIcon(Context context, JobItem item) {
        switch (item.getKind()) {
            case MOBILE: return ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.mobile,
                    context.getTheme());
            case NETWORK: return ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.network_localization,
                    context.getTheme());
            case DB: return ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.data_base,
                    context.getTheme());
            case VIRTUAL_MACHINE: return ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.virtual_machine,
                    context.getTheme());
            case WORKING_STATION: return ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.working_station,
                    context.getTheme());
            case FILE_AND_FOLDERS: return ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.file_and_folders,
                    context.getTheme());
            default: return ResourcesCompat.getDrawable(context.getResources(),
                    R.drawable.mobile,
                    context.getTheme());
        }
    }

    /**
     * Fills dateText. An active job shows the launched label with its progress, e.g. progress 40
     * gives the label followed by ": 40%". Other jobs show the last backup date, or hide the line
     * when that date is null or empty.
     */
    private static void bindStatus(JobItem item,
                                   final ItemBackupJobBinding binding,
                                   Context context) {
        if (item.getState() == JobState.ACTIVE){
            binding.dateText.setVisibility(View.VISIBLE);
            binding.dateText.setTextColor(0xFF5A67EA);

            String text = context.getText(R.string.launched) + ": "
                    + item.getProgress() + "%";
            binding.dateText.setText(text);


        }
        else {
            binding.dateText.setTextColor(0xFF818181);
            if(item.getLastBackup() == null || item.getLastBackup().isEmpty()) {
                binding.dateText.setVisibility(View.GONE);
            }
            else {
                binding.dateText.setVisibility(View.VISIBLE);
                String text = context.getText(R.string.last_backup) + ": "
                        + item.getLastBackup();
                binding.dateText.setText(text);
            }
        }
    }

    /**
     * Hides titleText when there is no next backup date; otherwise it shows the next-backup label
     * followed by the date.
     */
    private static void bindNextBackup(JobItem item,
                                       final ItemBackupJobBinding binding,
                                       Context context) {
            if(item.getNextBackup() == null || item.getNextBackup().isEmpty()) {
                binding.titleText.setVisibility(View.GONE);
            }
            else {
                binding.titleText.setVisibility(View.VISIBLE);
                String text = context.getText(R.string.next_backup) + ": "
                        + item.getNextBackup();
                binding.titleText.setText(text);
            }
    }

    /**
     * Copies the caller's elements into the adapter's own list, so later sorts don't reorder the
     * caller's list.
     */
    public void setItems(List jobs) {
        items.clear();
        items.addAll(jobs);
        notifyDataSetChanged();
    }

    /**
     * Sorts by name ignoring case, e.g. "beta", "Alpha" becomes "Alpha", "beta"; a null name
     * throws NullPointerException.
     */
    public void sortAscending() {
        Collections.sort(items,
                (l, r) ->
                        ((JobItem) l).getName().compareToIgnoreCase(((JobItem) r).getName()));
        notifyDataSetChanged();
    }

    /**
     * Swaps the comparison operands to give the reverse of sortAscending's order.
     */
    public void sortDescending() {
        Collections.sort(items,
                (l, r) ->
                        ((JobItem) r).getName().compareToIgnoreCase(((JobItem) l).getName()));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new binding is inflated on every call; the recycled view argument is not used.
        final ItemBackupJobBinding binding =
                ItemBackupJobBinding.inflate(LayoutInflater.from(parent.getContext()),
                        parent,
                        false);

        final JobItem item = (JobItem) items.get(position);

        binding.thumbnail.setImageDrawable(getIcon(context, item));
        // Same row as the admin job list: sizeText holds the name, nameText the outcome badge.
        binding.sizeText.setText(item.getName());

        bindStatus(item, binding, context);
        bindNextBackup(item, binding, context);

        // Only FAIL rows show the nameText badge; ACTIVE and IDLE rows hide it.
        if(item.getState() == JobState.ACTIVE)
        {
            binding.nameText.setVisibility(View.GONE);

        }
        else if (item.getState() == JobState.FAIL){
            binding.nameText.setVisibility(View.VISIBLE);

        }
        else
            binding.nameText.setVisibility(View.GONE);

        return binding.getRoot();
    }
}
