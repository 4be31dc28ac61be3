/*
 * Two-choice dialog on a three-label layout. secondLabel reports onYes, and firstLabel dismisses
 * the dialog and then reports onCancel, to an optional YesNoListener. The layout and click
 * handlers are set up in onCreate, when the dialog is first shown.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import app.binding.ThreeLabelsBinding;

public class YesNoDialog extends Dialog {

    public interface YesNoListener {
        void onYes();
        void onCancel();
    }

    private YesNoListener listener = null;
    private ThreeLabelsBinding binding;

    /**
     * Read at click time, so it can be set before or after show.
     */
    public void setListener(YesNoListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ThreeLabelsBinding.inflate(LayoutInflater.from(getContext()));
        // Must precede setContentView, as Android requires for feature requests.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        YesNoDialog dialog = this;
        // Yes leaves the dialog open; the listener must dismiss it if needed.
        binding.secondLabel.setOnClickListener((View v) -> {
            if (dialog.listener != null) {
                dialog.listener.onYes();
            }
        });
        binding.firstLabel.setOnClickListener((View v) -> {
            dialog.dismiss();
            if (dialog.listener != null) {
                dialog.listener.onCancel();
            }
        });
    }

    public YesNoDialog(@NonNull Context context) {
        super(context);
    }
}
