package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views and variables of layout fragment_switch_account.
 */
public abstract class ProfileListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout accountHeaderLayout;

  @NonNull
  public final TextView accountNameTV;

  @NonNull
  public final TextView accountTypeTV;

  @NonNull
  public final CircleImageView avatarIV;

  @NonNull
  public final TextView emailTV;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final TextView switchAccountLabelTV;

  protected ProfileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout accountHeaderLayout, TextView accountNameTV, TextView accountTypeTV,
        CircleImageView avatarIV, TextView emailTV, RecyclerView listView, View separatorTop,
        TextView switchAccountLabelTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountHeaderLayout = accountHeaderLayout;
    this.accountNameTV = accountNameTV;
    this.accountTypeTV = accountTypeTV;
    this.avatarIV = avatarIV;
    this.emailTV = emailTV;
    this.listView = listView;
    this.separatorTop = separatorTop;
    this.switchAccountLabelTV = switchAccountLabelTV;
  }
}
