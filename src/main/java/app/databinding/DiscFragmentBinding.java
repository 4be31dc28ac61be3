/*
 * Gives the disc screen typed access to its views: barriers, buttons, tab strip, pager, and the
 * text and layout areas for empty, progress and counts. It also declares three bindable variables:
 * a view-mode view model named state, the fragment, and a file-list view model named handler. Each
 * variable is filled by an abstract setter that a concrete subclass implements. The protected
 * constructor keeps the views in final fields, so their references never change for the life of
 * the binding, while the variables can be replaced or cleared at any time.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.files.viewmodel.FileListViewModel;
import app.files.viewmodel.ViewModeViewModel;

import com.talronor.ibard.fragments_v6.disc.DiscFragment;
import com.talronor.v6.custom_views.NoNetworkView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class DiscFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final NoNetworkView noNetworkView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout tabsContainer;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * View-mode view model, filled through setState. The name and the type differ, so look it up by
   * setState rather than by the type name.
   */
  @Bindable
  protected ViewModeViewModel mState;

  /**
   * Hosting disc fragment, filled through setFragment.
   */
  @Bindable
  protected DiscFragment mFragment;

  /**
   * File-list view model, filled through setHandler.
   */
  @Bindable
  protected FileListViewModel mHandler;

  /**
   * After calling the ViewDataBinding constructor, stores the thirteen views in the same order as
   * the parameters. Swapping two arguments of the same type, such as the two barriers or the two
   * linear layouts, would compile but bind the wrong views.
   */
  protected DiscFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, FloatingActionButton fab, ImageButton backButton,
      NoNetworkView noNetworkView, ConstraintLayout contentLayout, TextView titleText,
      LinearLayout tabsContainer, TextView emptyText, LinearLayout progressLayout,
      TextView counterText, TabLayout tabLayout, Barrier bottomBarrier, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.fab = fab;
    this.backButton = backButton;
    this.noNetworkView = noNetworkView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.tabsContainer = tabsContainer;
    this.emptyText = emptyText;
    this.progressLayout = progressLayout;
    this.counterText = counterText;
    this.tabLayout = tabLayout;
    this.bottomBarrier = bottomBarrier;
    this.viewPager = viewPager;
  }

  /**
   * Each of the three setters is abstract and accepts null. The subclass applies the value to the
   * views.
   */
  public abstract void setState(@Nullable ViewModeViewModel state);

  public abstract void setFragment(@Nullable DiscFragment fragment);

  public abstract void setHandler(@Nullable FileListViewModel handler);
}
