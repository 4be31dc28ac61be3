package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout toolbar_backup_tasks.
 */
public abstract class ToolbarTitleBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView toolbarTitleTV;

  protected ToolbarTitleBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        TextView toolbarTitleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarTitleTV = toolbarTitleTV;
  }
}
