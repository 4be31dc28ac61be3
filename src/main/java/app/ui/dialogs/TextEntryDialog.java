/*
 * Text entry dialog built through its package-level TextEntryBuilder, which gathers the title,
 * message, button texts, enabled flags, a length limit and a TextEntryListener. The private
 * constructor does all setup. It fills the texts, applies the length filter, and wires each
 * enabled button to dismiss the dialog and then notify the listener. show makes the window full
 * width before displaying it.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import app.binding.InputDialogBinding;

public class TextEntryDialog extends Dialog {

    /**
     * Package-private, and the dialog constructor is private, so dialogs are made through this
     * builder from within the package.
     */
    static class TextEntryBuilder {
        private final Context context;
        private String title, message, positiveText, negativeText;
        private boolean positiveEnabled, negativeEnabled;
        private TextEntryListener callback;
        /**
         * -1 means no limit; the constructor adds a length filter only for values of 0 or more.
         */
        private int maxLength = -1;

        public TextEntryBuilder(@NonNull Context context) {
            this.context = context;
        }

        /**
         * Each call creates a new dialog, so the builder can be reused. Unset enabled flags stay
         * false, leaving that button without click handling.
         */
        public TextEntryDialog build() {
            return new TextEntryDialog(this.context, this.title, this.message, this.positiveEnabled, this.negativeEnabled,
                    this.positiveText, this.negativeText, this.maxLength, this.callback);
        }

        public TextEntryBuilder setCallback(TextEntryListener callback) {
            this.callback = callback;
            return this;
        }

        public TextEntryBuilder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public TextEntryBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public TextEntryBuilder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public TextEntryBuilder setNegativeEnabled(boolean negativeEnabled) {
            this.negativeEnabled = negativeEnabled;
            return this;
        }

        public TextEntryBuilder setPositiveEnabled(boolean positiveEnabled) {
            this.positiveEnabled = positiveEnabled;
            return this;
        }

        public TextEntryBuilder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public TextEntryBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }


    public interface TextEntryListener {
        void onSubmit(TextEntryDialog dialog, String text);
        /**
         * Cancel always receives null text, not the field's contents.
         */
        void onCancel(TextEntryDialog dialog, String text);
    }

    /**
     * This initialiser runs right after super(context), so getContext already works here.
     */
    private InputDialogBinding binding = InputDialogBinding.inflate(LayoutInflater.from(getContext()));

    private void setupWindow() {
        // Must precede setContentView, as Android requires for feature requests.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void show() {
        // Set before super.show: full width, with height wrapping the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.show();
    }

    private TextEntryDialog(Context context, String title, String message,
                            boolean positiveEnabled, boolean negativeEnabled, String positiveText, String negativeText,
                            int maxLength, TextEntryListener listener) {
        super(context);
        setupWindow();
        binding.setMessage(title);
        binding.setTitle(message);

        // For example, 256 limits input to 256 characters, and 0 would block all typing.
        if (maxLength >= 0) {
            binding.inputField.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(maxLength)});
        }

        // When disabled, no click listener is attached, so tapping the view does nothing in this
        // class.
        if (positiveEnabled) {
            TextEntryDialog dialog = this;
            binding.actionView.setOnClickListener((View v) -> {
                dialog.dismiss();
                if (listener != null) {
                    // The text is read after dismiss; the binding is still held, so the typed
                    // value is still available.
                    listener.onSubmit(dialog, dialog.binding.inputField.getText().toString());
                }
            });
            // A null text keeps the layout's own label.
            if (positiveText != null) {
                binding.actionView.setText(positiveText);
            }
        }

        if (negativeEnabled) {
            TextEntryDialog dialog = this;
            binding.cancelView.setOnClickListener((View v) -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel(dialog, null);
                }
            });
            if (negativeText != null) {
                binding.cancelView.setText(negativeText);
            }
        }
    }
}
