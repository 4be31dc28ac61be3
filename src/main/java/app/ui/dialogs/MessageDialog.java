/*
 * Message dialog with a title, a plain or HTML body, an optional icon and two buttons, set up
 * entirely in its constructor. MessageDialogBuilder collects the options with defaults and builds
 * it. Each button dismisses the dialog and then calls the matching MessageDialogCallback method.
 * show makes the window full width before displaying it.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.StringRes;
import androidx.core.text.HtmlCompat;

import app.binding.MessageBinding;
import app.resources.Strings;

public class MessageDialog extends Dialog {

    public interface MessageDialogCallback {
        /**
         * No-op callback the builder uses by default, so the buttons always have a callback to
         * call.
         */
        MessageDialogCallback EMPTY = new MessageDialogCallback() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
                // Passes itself to an empty helper, so cancelling does nothing.
                MessageDialogCallbacks.ignoreCallback(this);
            }
        };

        void onConfirm();
        void onCancel();
    }

    private final MessageBinding binding;

    /**
     * Called from the constructor after binding is inflated; the feature request must come before
     * setContentView.
     */
    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void show() {
        // Set before super.show: full width, with height fitting the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.show();
    }

    /**
     * callback is called directly on button clicks, so it must not be null; the builder supplies
     * EMPTY when none is set.
     */
    public MessageDialog(Context context, MessageDialogCallback callback,
                         String title, String message, String buttonText,
                         boolean showIcon,
                         boolean cancelableOnTouchOutside,
                         boolean html) {
        super(context);
        binding = MessageBinding.inflate(LayoutInflater.from(getContext()));
        final MessageDialog dialog = this;
        setupWindow();
        binding.setTitle(title);
        // In HTML mode the message is parsed with legacy rules, and links become tappable and are
        // shown in blue.
        if (html) {
            binding.messageText.setLinksClickable(true);
            binding.messageText.setLinkTextColor(Color.BLUE);
            binding.messageText.setMovementMethod(LinkMovementMethod.getInstance());
            binding.messageText.setText(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            binding.messageText.setText(message);
        }
        // Inter-word justification exists only from API 26 (Android O); older devices keep the
        // default alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.messageText.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        if (showIcon) {
            binding.iconView.setVisibility(View.VISIBLE);
        } else {
            binding.iconView.setVisibility(View.GONE);
        }
        setCanceledOnTouchOutside(cancelableOnTouchOutside);
        // A null button text falls back to the defaultButton string.
        if (buttonText == null) {
            binding.positiveButton.setText(context.getString(Strings.defaultButton));
        } else {
            binding.positiveButton.setText(buttonText);
        }
        // Both buttons dismiss before notifying, so the dialog is closed when the callback runs.
        binding.positiveButton.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onConfirm();
        });
        binding.negativeButton.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onCancel();
        });
    }

    /**
     * Defaults: empty text and title, default button text, no icon, no HTML, closing on an outside
     * touch, and the EMPTY callback.
     */
    static public class MessageDialogBuilder {

        private final Context context;
        private String text = "";
        private String title = "";
        private String buttonText = null;
        private boolean showIcon = false;
        private boolean html = false;
        private boolean cancelOnTouchOutside = true;
        private MessageDialogCallback callback;


        public MessageDialogBuilder(Context context) {
            this.context = context;
            this.callback = MessageDialogCallback.EMPTY;
        }

        /**
         * Each call creates a new dialog from the current values, so one builder can make several
         * dialogs.
         */
        public MessageDialog build() {
            return new MessageDialog(this.context, this.callback, this.text, this.title, this.buttonText, this.showIcon, this.cancelOnTouchOutside, this.html);
        }

        /**
         * There is no setter to turn HTML off again on the same builder.
         */
        public MessageDialogBuilder setHtml() {
            this.html = true;
            return this;
        }

        public MessageDialogBuilder setCancelOnTouchOutside(boolean cancelOutside) {
            this.cancelOnTouchOutside = cancelOutside;
            return this;
        }

        public MessageDialogBuilder setButtonText(String text) {
            this.buttonText = text;
            return this;
        }

        /**
         * Replaces the EMPTY default set in the constructor.
         */
        public MessageDialogBuilder setCallback(MessageDialogCallback callback) {
            this.callback = callback;
            return this;
        }

        public MessageDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Resolves the string at once through the builder's context.
         */
        public MessageDialogBuilder setTextResource(@StringRes int resource) {
            return setText(this.context.getString(resource));
        }

        public MessageDialogBuilder setText(String text) {
            this.text = text;
            return this;
        }
    }
}
