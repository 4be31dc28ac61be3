/*
 * Exposes the views of the file operations screen, a title, an action button, a bottom bar, a list
 * and their container, plus one bindable fragment variable. A concrete subclass supplies the views
 * through the protected constructor and implements setFragment.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.ibard.fragments_v6.disc.files_operations.FilesOperationsFragment;
import com.google.android.material.button.MaterialButton;

public abstract class FilesOperationsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final RecyclerView list;

  @Bindable
  protected FilesOperationsFragment mFragment;

  /**
   * Calls the ViewDataBinding constructor, then keeps the five views in final fields in parameter
   * order.
   */
  protected FilesOperationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView title, MaterialButton actionButton, LinearLayout bottomBar,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.title = title;
    this.actionButton = actionButton;
    this.bottomBar = bottomBar;
    this.list = list;
  }

  /**
   * Abstract and null-tolerant. The subclass decides how the fragment is used.
   */
  public abstract void setFragment(@Nullable FilesOperationsFragment fragment);
}
