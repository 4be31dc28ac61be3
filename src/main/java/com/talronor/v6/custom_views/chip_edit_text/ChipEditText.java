/*
 * Combines removable chips with a text field in one layout, for inputs that collect items of type
 * T. initViews runs in each constructor, inflates the layout and wires the edit text with a key
 * tracker, a text watcher and a focus handler. The watcher reports old text, new text and last key
 * code to the TextChangeListener. The focus handler swaps the container background, shows the
 * keyboard and forwards to the outer focus listener. addChip places chips before the text field
 * and keeps them in a list; closing a chip removes it from both and reports its object to the
 * ChipRemoveListener.
 */
package com.talronor.v6.custom_views.chip_edit_text;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talronor.v6.tools.FileSizeUtils;

import com.google.android.material.chip.Chip;

import app.binding.FlexInputBinding;

import app.resources.AppResourceIds;
import app.resources.DrawableIds;

import app.utils.LastKeyTracker;

import java.util.ArrayList;
import java.util.List;

public abstract class ChipEditText<T> extends LinearLayout {

    private final Context context;
    protected FlexInputBinding binding;
    /**
     * Chip views in the order they were added; it mirrors the chips in the container, and
     * removeLastChip takes from its end.
     */
    private List chips = new ArrayList(0);
    private ChipRemoveListener removeListener;
    private String hint;
    private View.OnFocusChangeListener focusListener = null;

    private TextChangeListener textChangeListener;

    /**
     * Moves the hint between two places. When the field is unfocused and empty, the hint is the
     * edit text's own hint and the separate label is hidden. When it is focused or holds text such
     * as "ab", the label shows the hint and the edit text hint is cleared.
     */
    private void updateHintVisibility() {
        boolean focused = binding.editText.hasFocus();
        boolean isEmpty = binding.editText.getText().toString().isEmpty();
        if (!focused && isEmpty) {
            binding.editText.setHint(hint);
            binding.hintText.setVisibility(GONE);
        } else {
            binding.hintText.setText(hint);
            binding.editText.setHint(null);
            binding.hintText.setVisibility(VISIBLE);
        }
    }

    private void initViews() {
        binding = FlexInputBinding.inflate(LayoutInflater.from(getContext()), this, false);
        addView(binding.getRoot());

        // The same tracker is read in afterTextChanged to pass the last key code along with each
        // change.
        LastKeyTracker keyTracker = new LastKeyTracker();
        binding.editText.setOnKeyListener(keyTracker);

        binding.editText.addTextChangedListener(new TextWatcher() {
            // previousText is taken before the edit and currentText during it, so afterTextChanged
            // can pass both full strings to the listener.
            private String previousText = null;
            private String currentText = null;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentText = s.toString();
            }

            // The listener is called first, then the hint is updated; this also runs on
            // programmatic changes such as clearText or setText.
            @Override
            public void afterTextChanged(Editable editable) {
                if (textChangeListener != null) {
                    int lastKey = keyTracker.getLastKeyCode();
                    textChangeListener.onTextChange(previousText, currentText, lastKey);
                }
                updateHintVisibility();
            }
        });

        binding.editText.setOnFocusChangeListener((v, hasFocus) -> {
            updateHintVisibility();

            if (hasFocus) {
                binding.chipContainer.setBackgroundResource(DrawableIds.chipInputFocusedBackground);
                // Gaining focus asks the input method to show the keyboard for the inner edit
                // text.
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT);
            } else {
                binding.chipContainer.setBackgroundResource(DrawableIds.chipInputBackground);
            }

            // The outer listener runs after the background and hint are updated; it is stored
            // rather than set on the view because setOnFocusChangeListener is overridden.
            if (focusListener != null)
                focusListener.onFocusChange(v, hasFocus);
        });
    }

    public ChipEditText(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ChipEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ChipEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public void addChip(T obj, String name) {
        Chip chip = new Chip(getContext(), null, AppResourceIds.chipStyle);
        chip.setText(name);
        chip.setCheckable(false);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // With 2 as the base margin, the chip gets it on left, top and bottom and twice it on the
        // right.
        int margin = (int) FileSizeUtils.dpToPx(getContext(), 2);
        params.setMargins(margin, margin, margin * 2, margin);
        chip.setLayoutParams(params);
        // the last child of the container is the text input, chips go before it
        binding.chipContainer.addView(chip, binding.chipContainer.getChildCount() - 1);

        // Clicking the close icon drops the chip from the container and the list, then passes the
        // object given to addChip to the remove listener.
        chip.setOnCloseIconClickListener(view -> {
            binding.chipContainer.removeView(view);
            chips.remove(chip);
            if (removeListener != null) removeListener.onChipRemoved(obj);
        });
        chips.add(chip);
    }

    public void clearText() {
        binding.editText.setText(null);
    }

    public int getChipsCount() {
        return chips.size();
    }

    public void setOnChipsCountChangeListener(ChipsCountChangeListener countChangeListener) {}

    public String getText() {
        return binding.editText.getText().toString();
    }

    /**
     * Returns the last chip's text, or null when there are none. The chip leaves the list first;
     * the simulated close click then removes its view and notifies the remove listener, and its
     * second list removal finds nothing.
     */
    public String removeLastChip() {
        if (!chips.isEmpty()) {
            Chip lastChip = (Chip) chips.remove(chips.size() - 1);
            String text = lastChip.getText().toString();
            lastChip.performCloseIconClick();
            return text;
        } else return null;
    }

    public void setHint(String hint) {
        this.hint = hint;
        updateHintVisibility();
    }

    public void setListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        binding.editText.setOnEditorActionListener(onEditorActionListener);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        this.focusListener = onFocusChangeListener;
    }

    /**
     * Key events go to the inner edit text, and the given listener takes the place of the key
     * tracker set in initViews.
     */
    @Override
    public void setOnKeyListener(View.OnKeyListener listener) {
        binding.editText.setOnKeyListener(listener);
    }

    public void setRemoveListener(ChipRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public void setSelection(int index) {
        binding.editText.setSelection(index);
    }

    public void setText(String text) {
        binding.editText.setText(text);
    }

    public interface ChipRemoveListener<T> {
        void onChipRemoved(T obj);
    }

    public interface TextChangeListener {
        void onTextChange(String oldString, String newString, int lastKey);
    }

    public interface ChipsCountChangeListener{
    }
}
