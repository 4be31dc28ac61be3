/*
 * Lets the user edit a category's display name and hands the result, with the list position given
 * at construction, to a CategoryListener. Display names come from CategoryColor lookups of the
 * stored name. On confirm, text for a category whose original name is recognised is turned back
 * into an enum name; other text passes through as typed. show then sizes the window to the screen
 * width minus fixed side margins.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.talronor.v6.local_model.CategoryItem;

import app.binding.InputDialogBinding;
import app.model4.CategoryColor;

public class CategorySelectDialog extends Dialog {

    public interface CategoryListener {
        void onCategorySelected(String category, int categoryPosition);
    }

    private InputDialogBinding binding;
    private final CategoryItem category;
    private final int position;
    private CategoryListener listener;

    /**
     * A null or empty name gives "". A name that makes CategoryColor.valueOf throw is returned
     * unchanged instead of a display name.
     */
    public static String getCategoryName(Context context, String category) {
        try {
            return (category == null || category.isEmpty()) ? "" : CategoryColor.valueOf(category).getNameForCategory(context);
        } catch (Exception e) {
            return category;
        }
    }

    /**
     * True only when the name is non-empty and CategoryColor.valueOf accepts it; any exception
     * counts as not valid.
     */
    private static boolean isValidCategory(String category) {
        try {
            return category != null && !category.isEmpty() && CategoryColor.valueOf(category) != null;
        } catch (Exception e) {
            return false;
        }
    }

    public CategorySelectDialog(Context context, CategoryItem category, int position) {
        super(context);
        this.category = category;
        this.position = position;
    }

    public CategorySelectDialog setListener(CategoryListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = InputDialogBinding.inflate(LayoutInflater.from(getContext()));
        Context context = binding.getRoot().getContext();
        binding.inputField.setText(getCategoryName(context, this.category.getName()));
        // Comes before setContentView, since Android rejects feature requests once content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(binding.getRoot());
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        CategorySelectDialog dialog = this;
        // Confirm does not dismiss; the listener decides whether to close the dialog.
        binding.actionView.setOnClickListener((View v) -> {
            if (dialog.listener != null) {
                String category = dialog.binding.inputField.getText().toString();
                // Tests the category's original name, not the edited text, to decide whether the
                // typed label is mapped back to an enum name.
                if (isValidCategory(dialog.category.getOriginalName())) {
                    category = CategoryColor.getEnumNameForCategory(context, category);
                }

                dialog.listener.onCategorySelected(category, dialog.position);
            }
        });
        // Cancel only dismisses; the listener is not told.
        binding.cancelView.setOnClickListener((View v) -> dialog.dismiss());
    }

    @Override
    public void show() {
        // Runs first because super.show triggers onCreate, so the width below is applied after the
        // content view is in place.
        super.show();
        // 40 density-independent pixels per side. For example, density 2.0 on a 1080-pixel-wide
        // screen gives margin 80 and width 1080 − 160 = 920.
        int margin = (int) (40 * getContext().getResources().getDisplayMetrics().density);
        int dialogWidth = getContext().getResources().getDisplayMetrics().widthPixels - (margin * 2);
        getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
