package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.files.browser.BrowserController;
import app.files.browser.LiveDataProvider;
import app.files.viewmodel.ViewModeViewModel;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talronor.ibard.fragments_v6.more.trash.TrashFragment;

/**
 * Views and variables of layout fragment_trash.
 */
public abstract class TrashFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final CardView container;

  @NonNull
  public final LinearLayout emptyTrashLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView infoIV;

  @NonNull
  public final TextView infoTV;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout refreshingIndicator;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textView44;

  protected TrashFragment mFragment;

  protected BrowserController mEntry;

  protected LiveDataProvider mItem;

  protected ViewModeViewModel mViewModel;

  protected TrashFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrier, CircularProgressIndicator progressIndicator, CardView container,
        LinearLayout emptyTrashLayout, TextView emptyText, LinearLayout emptyState,
        ImageButton clearButton, ImageView imageView3, ImageView infoIV, TextView infoTV,
        RecyclerView recyclerView, LinearLayout refreshingIndicator, LinearLayout footer,
        TextView titleText, SwipeRefreshLayout swipeRefresh, TextView textView44) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.progressIndicator = progressIndicator;
    this.container = container;
    this.emptyTrashLayout = emptyTrashLayout;
    this.emptyText = emptyText;
    this.emptyState = emptyState;
    this.clearButton = clearButton;
    this.imageView3 = imageView3;
    this.infoIV = infoIV;
    this.infoTV = infoTV;
    this.recyclerView = recyclerView;
    this.refreshingIndicator = refreshingIndicator;
    this.footer = footer;
    this.titleText = titleText;
    this.swipeRefresh = swipeRefresh;
    this.textView44 = textView44;
  }

  public abstract void setFragment(@Nullable TrashFragment fragment);

  public abstract void setEntry(@Nullable BrowserController entry);

  public abstract void setItem(@Nullable LiveDataProvider item);

  public abstract void setViewModel(@Nullable ViewModeViewModel viewModel);
}
