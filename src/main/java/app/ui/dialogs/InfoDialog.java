/*
 * Dialog showing a header layout that closes when its title or its subtitle is tapped; all setup
 * happens in the constructor.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import app.binding.HeaderBinding;

public class InfoDialog extends Dialog {

    /**
     * This initialiser runs right after super(context), so getContext already returns the context
     * here.
     */
    private HeaderBinding binding = HeaderBinding.inflate(LayoutInflater.from(getContext()));

    public InfoDialog(@NonNull Context context) {
        super(context);
        // Must precede setContentView, as Android requires for feature requests.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        InfoDialog infoDialog = this;
        binding.subtitle.setOnClickListener((View v) -> infoDialog.dismiss());
        binding.title.setOnClickListener((View v) -> infoDialog.dismiss());
    }
}
