/*
 * Binds an AccountUser into a circle item, setting its title from the user's name fields and
 * showing the avatar; getBinding gives callers access to the views.
 */
package users;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talronor.apiclient2.models.model.admin.AccountUser;

import app.binding.CircleItemBinding;

public class UserAccountViewHolder extends RecyclerView.ViewHolder {

    private final CircleItemBinding binding;

    public UserAccountViewHolder(CircleItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(AccountUser user) {
        // Title falls back from "name surname" to name alone to login; if all three are null the
        // title is cleared.
        if(user.getSurname() != null && user.getName() != null)
            binding.title.setText(String.format("%s %s", user.getName(), user.getSurname()));
        else if(user.getName() != null)
            binding.title.setText(user.getName());
        else if(user.getLogin() != null)
            binding.title.setText((user.getLogin()));
        else
            binding.title.setText("");

        // Set on every bind, so a recycled holder shows the avatar even if it was hidden while
        // showing an earlier row.
        binding.avatar.setVisibility(View.VISIBLE);
    }

    public CircleItemBinding getBinding() {
        return binding;
    }
}
