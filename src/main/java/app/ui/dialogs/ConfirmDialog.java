/*
 * Dialog on an info-row layout that offers confirm and cancel actions to an optional
 * ConfirmDialogListener. The title and message passed to the second constructor are stored and
 * applied in onCreate, so they appear when the dialog is first shown. With the first constructor,
 * the layout's own texts stay.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.binding.InfoRowBinding;

public class ConfirmDialog extends Dialog {

    public interface ConfirmDialogListener {
        void onConfirm();
        void onCancel();
    }

    private ConfirmDialogListener listener = null;
    private String title = null;
    private String message = null;
    private InfoRowBinding binding;

    /**
     * Read at click time, so it may be set before or after show.
     */
    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InfoRowBinding.inflate(LayoutInflater.from(getContext()));
        // Must precede setContentView, as Android rejects feature requests after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setBackgroundResource(android.R.color.transparent);
            // Full width, with height fitting the content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // The title goes to labelText and the message to titleText; null leaves the layout text as
        // is.
        if (title != null) {
            binding.labelText.setText(title);
        }
        if (message != null) {
            binding.titleText.setText(message);
        }
        ConfirmDialog dialog = this;
        // Confirm leaves the dialog open; closing it is up to the listener.
        binding.valueText.setOnClickListener((View v) -> {
            if (dialog.listener != null) {
                dialog.listener.onConfirm();
            }
        });
        // Cancel dismisses before onCancel runs.
        binding.subtitleText.setOnClickListener((View v) -> {
            dialog.dismiss();
            if (dialog.listener != null) {
                dialog.listener.onCancel();
            }
        });
    }

    public ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public ConfirmDialog(Context context, String label, String text) {
        super(context);
        this.title = label;
        this.message = text;
    }
}
