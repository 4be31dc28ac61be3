/*
 * Binds an AccountUser into a checkable card row: the email becomes the title and a name-based
 * fallback becomes the subtitle. The selected flag switches between the checkbox and the icon and
 * avatar views, and it also tints the card.
 */
package users;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.ibard.R;

import app.binding.CheckableCardBinding;

public class SelectableUserViewHolder extends RecyclerView.ViewHolder {

    private final CheckableCardBinding binding;

    public SelectableUserViewHolder(CheckableCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(AccountUser user, boolean selected, CollectionChangeListener listener) {
        // Same fallback as the plain user row; if all three are null the subtitle is cleared.
        if(user.getSurname() != null && user.getName() != null)
            binding.subtitleText.setText(String.format("%s %s", user.getName(), user.getSurname()));
        else if(user.getName() != null)
            binding.subtitleText.setText(user.getName());
        else if(user.getLogin() != null)
            binding.subtitleText.setText((user.getLogin()));
        else
            binding.subtitleText.setText("");

        binding.titleText.setText(user.getEmail());

        if (selected) {
            binding.checkBox.setVisibility(View.VISIBLE);
            binding.icon.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the avatar's space, so selecting a row does not
            // shift its layout; the icon, by contrast, is removed.
            binding.avatar.setVisibility(View.INVISIBLE);
        } else {
            binding.checkBox.setVisibility(View.GONE);
            binding.icon.setVisibility(View.VISIBLE);
            binding.avatar.setVisibility(View.VISIBLE);
        }

        int selectedColor = binding.card.getContext().getResources().getColor(R.color.primary_blue_light);
        int defaultColor = Color.WHITE;

        // Each state sets a color on every bind, so a recycled holder does not keep the previous
        // row's tint.
        binding.card.setCardBackgroundColor(selected ? selectedColor : defaultColor);

    }

    public CheckableCardBinding getBinding() {
        return binding;
    }
}
