/*
 * Configurable single-field input dialog. Builder-style setters store the hint, message, prefix,
 * helper text, button text, initial text and the numeric and password flags, and onCreate applies
 * them all once, when the dialog is first shown. Tapping the button passes the dialog and the
 * current text to the OnSubmitListener without closing it, so the listener can dismiss or call
 * showError; the other label cancels. Any edit clears a shown error, and the field takes focus and
 * asks for the soft keyboard once laid out.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

import app.binding.LabeledInputBinding;

public class InputDialog extends Dialog {

    public interface OnSubmitListener {
        void onSubmit(InputDialog dialog, String value);
    }

    private String hint;
    private String message;
    private OnSubmitListener callback;
    private String initialText = null;
    private boolean numeric, password;
    private String helperText;
    private String buttonText;
    private String prefix;
    /**
     * Uses binding, which exists only after onCreate, so call it after the dialog has been shown;
     * passing null clears the error.
     */
    public void showError(String error) {
        binding.inputLayout.setError(error);
    }

    /** Fixed text shown in front of what is typed; the submitted value leaves it out. */
    public InputDialog setPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    /**
     * Setter values are read only in onCreate, so changes after the first show are not applied.
     */
    public InputDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public InputDialog setInitialText(String initialText) {
        this.initialText = initialText;
        return this;
    }

    public InputDialog setNumeric(boolean numeric) {
        this.numeric = numeric;
        return this;
    }

    public InputDialog setPassword(boolean password) {
        this.password = password;
        return this;
    }

    public InputDialog setHelperText(String helperText) {
        this.helperText = helperText;
        return this;
    }

    /**
     * The listener gets the dialog itself so it can show an error or dismiss; submitting alone
     * does not close the dialog.
     */
    public InputDialog setCallback(OnSubmitListener callback) {
        this.callback = callback;
        return this;
    }

    public InputDialog setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public InputDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public InputDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Null until onCreate runs.
     */
    private LabeledInputBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LabeledInputBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        binding.counter.setText(message);
        // Helper text stays hidden when null or empty; otherwise the hint view is made visible to
        // show it.
        if (!TextUtils.isEmpty(helperText)) {
            binding.hint.setVisibility(View.VISIBLE);
            binding.hint.setText(helperText);
        }
        binding.inputLayout.setHint(hint);
        binding.inputLayout.setPrefixText(prefix);
        binding.caption.setText(buttonText);
        InputDialog dialog = this;
        binding.caption.setOnClickListener((View v) -> {
            if (dialog.callback != null) {
                String text = dialog.binding.inputField.getText().toString();
                dialog.callback.onSubmit(dialog, text);
            }
        });
        // Calls cancel rather than dismiss, so any cancel listener set on the Dialog also runs.
        binding.label.setOnClickListener((View v) -> dialog.cancel());

        // Both flags give a numeric password field with a show/hide toggle. Only numeric gives
        // plain digits. Only password gives masked text with the toggle. Neither keeps the
        // layout's input type.
        if (password && numeric) {
            binding.inputField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            binding.inputLayout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
        } else if (numeric) {
            binding.inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (password) {
            binding.inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.inputLayout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
        }
        // The initial text is set before the watcher is attached, so filling it does not trigger
        // showError.
        if (initialText != null) {
            binding.inputField.setText(initialText);
        }
        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // not implemented
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error set through showError.
                showError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // not implemented
            }
        });

        binding.inputField.requestFocus();

        // Posted so it runs after the current layout pass, once the field is in the window, so the
        // focus and keyboard requests can take effect.
        binding.inputField.post(() -> {
            dialog.binding.inputField.requestFocus();

            InputMethodManager inputMethodManager =
                    (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // If the service lookup returns null, no keyboard is requested.
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(dialog.binding.inputField, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
