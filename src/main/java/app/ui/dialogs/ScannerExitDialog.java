/*
 * Title-less confirmation dialog shown at full screen width. Tapping the value text runs
 * confirmAction when it is non-null, and tapping the label text runs cancelAction when it is
 * non-null; either tap then dismisses. The view and listeners are built in the constructor, so
 * setConfirmAction can be called at any time before a tap.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import app.binding.TextGroupBinding;

/**
 * Alert Dialog (text/action)
 */
public class ScannerExitDialog extends Dialog {

    /**
     * Stays null until setConfirmAction is called, and null again if null is passed; while null, a
     * tap on the value text only dismisses.
     */
    private Runnable confirmAction = null;
    private Runnable cancelAction = null;
    private TextGroupBinding binding;

    public ScannerExitDialog(@NonNull Context context) {
        super(context);

        binding = TextGroupBinding.inflate(LayoutInflater.from(getContext()));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        //noinspection ConstantConditions
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        binding.valueText.setOnClickListener(v -> {
            if (confirmAction != null)
                confirmAction.run();
            dismiss();
        });

        binding.labelText.setOnClickListener(v -> {
            if (cancelAction != null)
                cancelAction.run();
            dismiss();
        });
    }

    public void setConfirmAction(Runnable confirmAction) {
        this.confirmAction = confirmAction;
    }

    /**
     * The window is stretched to full width with content height on each show, before the dialog
     * becomes visible.
     */
    @Override
    public void show() {
        //noinspection ConstantConditions
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.show();
    }
}
