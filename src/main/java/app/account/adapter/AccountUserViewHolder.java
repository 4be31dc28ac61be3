/*
 * Fills one reusable list card with an admin account user, putting the email in the title and a
 * display name in the subtitle, and switching the card to show its icon and avatar instead of a
 * checkbox.
 */
package app.account.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talronor.apiclient2.models.model.admin.AccountUser;

import app.binding.CheckableCardBinding;

public class AccountUserViewHolder extends RecyclerView.ViewHolder {
    private final CheckableCardBinding binding;

    public AccountUserViewHolder(CheckableCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public CheckableCardBinding getBinding() {
        return binding;
    }

    /**
     * The name is chosen in this order: "name surname" when both are set, then name alone, then
     * login, else an empty string. For example, name Ann with a null surname gives "Ann", and a
     * surname with no name falls through to login. Visibilities are set on every call so that a
     * recycled card shows the same state whatever it displayed before.
     */
    public void bind(AccountUser item) {
        String userName = "";
        if (item.getSurname() != null && item.getName() != null) {
            userName = String.format("%s %s", item.getName(), item.getSurname());
        } else if (item.getName() != null) {
            userName = item.getName();
        } else if (item.getLogin() != null) {
            userName = item.getLogin();
        }

        binding.subtitleText.setText(userName);
        binding.titleText.setText(item.getEmail());
        binding.checkBox.setVisibility(View.GONE);
        binding.icon.setVisibility(View.VISIBLE);
        binding.avatar.setVisibility(View.VISIBLE);
    }
}
