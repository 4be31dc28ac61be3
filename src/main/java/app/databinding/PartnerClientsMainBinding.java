/*
 * Base binding for the partner clients layout. It holds a title, a content LinearLayout, a
 * NoNetworkView, an emptyText view, a barrier, a page title and a ViewPager2. It also keeps a
 * PartnerClientsMainFragment that a concrete class sets through setFragment. There is no inflate
 * helper, so instances come only from a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.talronor.ibard.fragments_v6.partner_panel.clients.PartnerClientsMainFragment;
import com.talronor.v6.custom_views.NoNetworkView;

public abstract class PartnerClientsMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NoNetworkView noNetworkView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Set through setFragment and null until then.
   */
  @Bindable
  protected PartnerClientsMainFragment mFragment;

  /**
   * Three arguments share the TextView type, so a swapped order compiles but binds the wrong text
   * view; the order must match the concrete subclass's call.
   */
  protected PartnerClientsMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LinearLayout contentLayout, NoNetworkView noNetworkView,
      TextView emptyText, Barrier barrier, TextView pageTitle, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.noNetworkView = noNetworkView;
    this.emptyText = emptyText;
    this.barrier = barrier;
    this.pageTitle = pageTitle;
    this.viewPager = viewPager;
  }

  public abstract void setFragment(@Nullable PartnerClientsMainFragment fragment);
}
