/*
 * A LinearLayout that shows one ActionItem. The constructor stores the item and calls bind, which
 * inflates the alert widget layout, sets the label and the root click listener, and shows the
 * close icon only when the item has a secondary listener.
 */
package actionitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.databinding.AlertWidgetBinding;

public class ActionItemView extends LinearLayout {

    protected ActionItem item;

    AlertWidgetBinding binding;

    private void bind(ActionItem item) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false, so the inflated root joins this layout exactly once, through the
        // explicit addView at the end of bind.
        binding = AlertWidgetBinding.inflate(inflater, this, false);
        binding.textLabel.setText(item.getText());
        binding.getRoot().setOnClickListener(item.getClickListener());
        if(item.getSecondaryListener()!=null){
            binding.closeIcon.setVisibility(VISIBLE);
            binding.closeIcon.setOnClickListener(item.getSecondaryListener());

        } else {
            binding.closeIcon.setVisibility(GONE);
        }

        addView(binding.getRoot());
    }

    public ActionItemView(Context context, final ActionItem item) {

        super(context);
        this.item = item;
        bind(item);

    }


    /**
     * Needs binding, which the constructor sets through bind; it changes only the shown label, not
     * the item's text.
     */
    public void setText(String text) {
        binding.textLabel.setText(text);
    }
}
