/*
 * Shows a Material alert dialog stating a file's size in readable units and reports the user's
 * confirm or cancel choice to an optional FileDialogListener. show formats the size taken from the
 * FileLocalModel into a string resource and builds a fresh dialog. It then wires both buttons to
 * dismiss the dialog before notifying the listener.
 */
package app.ui.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.binding.TwoButtonDialogBinding;
import app.resources.Layouts;
import app.resources.Strings;

import java.util.Locale;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class FileInfoDialog {
    //**************************************
    //********* Properties *****************
    //**************************************
    private AlertDialog dialog;
    private final Context context;
    private final FileLocalModel file;
    private FileDialogListener listener;

    public interface FileDialogListener {
        void onConfirm();
        void onCancel();
    }

    public FileInfoDialog(Context context, FileLocalModel file) {
        this.context = context;
        this.file = file;
    }

    /**
     * Uses binary steps of 1024 and one decimal in the default locale. Examples: 0 or negative
     * gives "0B", 512 gives "512B", 1536 gives "1.5 KB" and 3145728 gives "3.0 MB". In a locale
     * with a decimal comma, 1536 gives "1,5 KB".
     */
    private String formatSize(long bytes) {
        Locale locale = Locale.getDefault();
        if (bytes <= 0) return "0B";

        final long KB = 1024;
        final long MB = KB * 1024;
        final long GB = MB * 1024;

        if (bytes < KB) {
            return bytes + "B";
        } else if (bytes < MB) {
            double kb = bytes / (double) KB;
            return String.format(locale, "%.1f KB", kb);
        } else if (bytes < GB) {
            double mb = bytes / (double) MB;
            return String.format(locale, "%.1f MB", mb);
        } else {
            double gb = bytes / (double) GB;
            return String.format(locale, "%.1f GB", gb);
        }
    }

    /**
     * Does nothing if show has not been called or the dialog is already closed.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public FileInfoDialog setListener(FileDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each call creates a new dialog and replaces the stored one.
     */
    public void show() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        TwoButtonDialogBinding binding = TwoButtonDialogBinding.bind(
                LayoutInflater.from(context).inflate(Layouts.fileSizeDialog, null)
        );
        // The formatted size fills the placeholder of the fileSizeMessage string.
        String message = context.getString(Strings.fileSizeMessage, formatSize(file.getSize()));
        binding.titleText.setText(message);

        dialog = builder
                .setView(binding.getRoot())
                .create();

        FileInfoDialog infoDialog = this;
        // Dismisses before notifying, so the dialog is closed when onConfirm or onCancel runs.
        binding.positiveButton.setOnClickListener((View v) -> {
            infoDialog.dismissDialog();
            if (infoDialog.listener != null) {
                infoDialog.listener.onConfirm();
            }
        });

        binding.negativeButton.setOnClickListener((View v) -> {
            infoDialog.dismissDialog();
            if (infoDialog.listener != null) {
                infoDialog.listener.onCancel();
            }
        });

        dialog.show();
    }

}
