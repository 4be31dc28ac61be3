package app.databinding;

import android.view.View.OnClickListener;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import fileviewmodel.FileViewModel;

/**
 * Views and variables of layout fragment_start_lastfiles: the last files list of the start screen.
 */
public abstract class StartLastFilesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout errorView;

  protected FileViewModel mViewModel;

  protected FileViewModel mModel;

  protected OnClickListener mHandler;

  protected StartLastFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView fileList, TextView moreButton, LinearLayout loadingView,
        LinearLayout emptyView, LinearLayout errorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileList = fileList;
    this.moreButton = moreButton;
    this.loadingView = loadingView;
    this.emptyView = emptyView;
    this.errorView = errorView;
  }

  public abstract void setViewModel(@Nullable FileViewModel viewModel);

  public abstract void setModel(@Nullable FileViewModel model);

  public abstract void setHandler(@Nullable OnClickListener handler);
}
