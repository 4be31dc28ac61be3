/*
 * Dialog showing a title and a message from a two-text layout. It is made through the create
 * factory, which always makes it closable by tapping the caption view. show makes the window full
 * width.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.binding.TwoTextBindingBase;

public class TitledDialog extends Dialog {

    /**
     * This initialiser runs after super(context), so getContext already works.
     */
    private TwoTextBindingBase binding = TwoTextBindingBase.inflate(LayoutInflater.from(getContext()));
    private final boolean cancelable;
    private final String message;
    private final String title;

    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
    }

    public static TitledDialog create(Context context, String message, String title) {
        return new TitledDialog(context, true, message, title);
    }

    /**
     * Private, so create is the only way in, and it always passes cancelable as true.
     */
    private TitledDialog(Context context, boolean cancelable, String message, String title) {
        super(context);
        this.cancelable = cancelable;
        this.message = message;
        this.title = title;
        setupWindow();
        binding.setSecondText(message);
        binding.setFirstText(title);
        // With cancelable false no listener would be attached, and tapping the caption view would
        // do nothing.
        if (cancelable) {
            TitledDialog dialog = this;
            binding.captionView.setOnClickListener((View v) -> dialog.dismiss());
        }
    }
    @Override
    public void show() {
        // Set before super.show: full width, with height fitting the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.show();
    }
}
