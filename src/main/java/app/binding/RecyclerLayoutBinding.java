/*
 * Declares the views and two variables shared by bindings of a swipe-to-refresh list screen. The
 * views are the recycler view and its refresh wrapper, a progress indicator, an empty-state text,
 * and an error area with icon, title, content and buttons. Subclasses pass the mapped views to the
 * constructor and implement setViewModel and setRefreshHandler. SwipeListScreenBinding keeps both
 * values in the protected fields for its binding pass and click handling.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.files.browser.BrowserController;
import app.files.browser.LiveDataProvider;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class RecyclerLayoutBinding extends ViewDataBinding {

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleText;

  /**
   * In SwipeListScreenBinding, the LiveData this supplies drives the progress indicator's
   * visibility.
   */
  protected LiveDataProvider viewModel;

  /**
   * In SwipeListScreenBinding, this is read when the empty text is clicked.
   */
  protected BrowserController refreshHandler;

  protected RecyclerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressIndicator progressIndicator, LinearLayout contentLayout,
      TextView emptyText, LinearLayout errorLayout, RecyclerView recyclerView, ImageView icon,
      LinearLayout buttonContainer, SwipeRefreshLayout swipeRefresh, TextView titleText) {
    // Passes the observable slot count through; each view is stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressIndicator = progressIndicator;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.errorLayout = errorLayout;
    this.recyclerView = recyclerView;
    this.icon = icon;
    this.buttonContainer = buttonContainer;
    this.swipeRefresh = swipeRefresh;
    this.titleText = titleText;
  }

  public abstract void setViewModel(@Nullable LiveDataProvider viewModel);

  public abstract void setRefreshHandler(@Nullable BrowserController refreshHandler);
}
