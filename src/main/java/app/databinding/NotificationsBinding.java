package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.ibard.fragments_v6.more.notifications.NotificationsFragment;

/**
 * Holds only the notifications list and a mFragment variable. No abstract setter is declared for
 * mFragment.
 */
public abstract class NotificationsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView notificationsList;

  @Bindable
  protected NotificationsFragment mFragment;

  protected NotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView notificationsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationsList = notificationsList;
  }
}
