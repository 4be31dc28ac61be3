/*
 * Base for RecyclerView holders that fill a row from a FileLocalModel. Subclasses implement bind,
 * and all of them share one day.month.year formatter that falls back to a given text when there is
 * no date.
 */
package app.files.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class BaseFileHolder extends RecyclerView.ViewHolder {

    protected static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

    public BaseFileHolder(ViewBinding binding) {
        super(binding.getRoot());
    }

    /**
     * Returns defaultText for a null date, so each caller picks its own placeholder: the grid
     * passes an empty string and the list passes a dash.
     */
    public static String formatDate(Date date, String defaultText) {
        if(date != null) return DATE_FORMAT.format(date);
        else return defaultText;
    }

    public abstract void bind(FileLocalModel item, boolean multiselect, FileActionListener listener, boolean loading);
}
