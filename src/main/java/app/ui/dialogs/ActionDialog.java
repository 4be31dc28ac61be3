/*
 * Shows a Material alert dialog built from the two-button action layout and reports which button
 * was pressed to an optional ActionListener. Each button dismisses the dialog before notifying the
 * listener. dismissDialog can also close the dialog from outside.
 */
package app.ui.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.binding.TwoButtonPanelBinding;
import app.resources.Layouts;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class ActionDialog {
    //**************************************
    //********* Properties *****************
    //**************************************
    private AlertDialog dialog;
    private final Context context;
    /**
     * Optional; it is read when a button is clicked, so it can be set before or after show.
     */
    private ActionListener listener;

    public interface ActionListener {
        void onConfirm();
        void onCancel();
    }

    public ActionDialog(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Does nothing if show has not run yet or the dialog is already closed.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public ActionDialog setListener(ActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each call inflates a fresh layout and replaces the stored dialog, so dismissDialog reaches
     * only the most recently shown one.
     */
    public void show() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        TwoButtonPanelBinding binding = TwoButtonPanelBinding.bind(
                LayoutInflater.from(context).inflate(Layouts.actionDialog, null)
        );

        dialog = builder
                .setView(binding.getRoot())
                .create();

        ActionDialog infoDialog = this;
        // Dismisses before notifying, so the dialog is already closed when onConfirm or onCancel
        // runs.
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
