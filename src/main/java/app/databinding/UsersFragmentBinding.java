/*
 * Abstract data-binding holder for a users list screen. It keeps final references to a progress
 * indicator, an empty state layout, filter and sort controls with their icons, the list, and a
 * count label. It declares a bindable UsersFragment and UsersViewModel. UsersFragmentBindingImpl
 * supplies these views and implements both setters, storing each value and marking it dirty.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.UsersFragment;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.UsersViewModel;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class UsersFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final ImageView filterDotIcon;

  @NonNull
  public final FrameLayout filterButton;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final LinearLayout sortButton;

  @NonNull
  public final TextView countLabel;

  /**
   * These fields are protected so the implementation can read them at bind time and click time;
   * outside code sets them through setFragment and setViewModel.
   */
  @Bindable
  protected UsersFragment fragment;

  @Bindable
  protected UsersViewModel viewModel;

  /**
   * UsersFragmentBindingImpl passes slots 5, 8, 6, 4, 7, 3, 1 and 2 in this parameter order, so
   * any change here must be mirrored there.
   */
  protected UsersFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressIndicator progressIndicator, LinearLayout emptyState,
      ImageView filterDotIcon, FrameLayout filterButton, RecyclerView listView,
      ImageView badgeIcon, LinearLayout sortButton, TextView countLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressIndicator = progressIndicator;
    this.emptyState = emptyState;
    this.filterDotIcon = filterDotIcon;
    this.filterButton = filterButton;
    this.listView = listView;
    this.badgeIcon = badgeIcon;
    this.sortButton = sortButton;
    this.countLabel = countLabel;
  }

  public abstract void setFragment(@Nullable UsersFragment fragment);

  public abstract void setViewModel(@Nullable UsersViewModel viewModel);
}
