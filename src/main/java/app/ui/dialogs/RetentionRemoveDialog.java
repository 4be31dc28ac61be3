/*
 * Title-less dialog whose view is built in onCreate from a three-text layout on a transparent
 * window background; tapping the first text dismisses it.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.annotation.NonNull;

import app.binding.TextTripleBinding;

public class RetentionRemoveDialog extends Dialog {

    private TextTripleBinding binding;

    public RetentionRemoveDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = TextTripleBinding.inflate(LayoutInflater.from(getContext()));
        // Window features must be requested before setContentView, or the platform throws, so this
        // order must be kept.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clearing the decor background after the content is set leaves only the inflated layout
        // visible, without the default dialog background.
        setContentView(binding.getRoot());
        //noinspection ConstantConditions
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        binding.secondText.setOnClickListener(v -> {

        });

        binding.firstText.setOnClickListener(v -> dismiss());
    }
}
