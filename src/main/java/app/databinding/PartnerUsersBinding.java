package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.talronor.ibard.fragments_v6.partner_panel.clients.users.PartnerUsersFragment;
import com.talronor.ibard.fragments_v6.partner_panel.clients.users.PartnerUsersViewModel;

/**
 * Views and variables of layout fragment_partner_clients_users.
 */
public abstract class PartnerUsersBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final RecyclerView usersList;

  protected PartnerUsersFragment mFragment;

  protected PartnerUsersViewModel mViewModel;

  protected PartnerUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout loadingLayout, RecyclerView usersList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.usersList = usersList;
  }

  public abstract void setFragment(@Nullable PartnerUsersFragment fragment);

  public abstract void setViewModel(@Nullable PartnerUsersViewModel viewModel);
}
