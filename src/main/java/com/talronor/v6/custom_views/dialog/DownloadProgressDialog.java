/*
 * Shows a download progress dialog for one file that cannot be closed by back press or outside
 * taps. newInstance puts the file name in the fragment arguments, onCreate reads it back, and
 * onCreateDialog builds the view with that name and zeroed progress. Callers push later updates
 * through updateProgress, which does nothing while no view binding exists. The action button tells
 * the optional cancel listener and then dismisses the dialog.
 */
package com.talronor.v6.custom_views.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.binding.ProgressButtonBinding;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class DownloadProgressDialog extends DialogFragment {
    private ProgressButtonBinding binding;
    private String fileName;
    private CancelListener cancelListener;
    public interface CancelListener {
        void onCancel();
    }
    public static DownloadProgressDialog newInstance(String fileName) {
        DownloadProgressDialog dialog = new DownloadProgressDialog();
        Bundle args = new Bundle();
        // Keeping the name in the arguments bundle, not only in a field, lets the system restore
        // it when it recreates the fragment.
        args.putString("fileName", fileName);
        dialog.setArguments(args);
        return dialog;
    }
    public void setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
    }
    public void updateProgress(int percent, String progressText, String estimatedTime) {
        // Updates that arrive before onCreateDialog or after onDestroyView are dropped without
        // error.
        if (binding != null) {
            binding.progressBar.setProgress(percent);
            binding.messageView.setText(progressText);
            binding.detailView.setText("Pozosta\u0142o: " + estimatedTime);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fileName = getArguments().getString("fileName");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = ProgressButtonBinding.inflate(getLayoutInflater());
        binding.titleView.setText(fileName);
        binding.progressBar.setProgress(0);
        binding.messageView.setText("0MB/0MB (0%)");
        binding.detailView.setText("Pozosta\u0142o: --");
        binding.actionButton.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            // Runs after the listener and also when no listener is set, so the dialog always
            // closes on click.
            dismiss();
        });
        return new MaterialAlertDialogBuilder(requireContext())
                .setView(binding.getRoot())
                .setCancelable(false)
                .create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding keeps updateProgress from writing to a destroyed view.
        binding = null;
    }

}
