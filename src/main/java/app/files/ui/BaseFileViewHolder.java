/*
 * Base holder for offline-file rows: wraps a view binding's root and gives subclasses a shared
 * day.month.year formatter, with a fallback string when the date is null.
 */
package app.files.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talronor.v6.repo.db.enitities.OfflineFile;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class BaseFileViewHolder extends RecyclerView.ViewHolder {
    /**
     * A single static formatter shared by every holder, using the device locale and the pattern
     * two-digit day, two-digit month, four-digit year.
     */
    protected static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    public BaseFileViewHolder(ViewBinding binding) {
        super(binding.getRoot());
    }
    public abstract void bind(OfflineFile file, Context context, OfflineFileListener listener);
    protected String formatDate(Date date, String none) {
        return date != null ? dateFormat.format(date) : none;
    }
}
