package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.talronor.v6.documentscanner.DynamicGridViewV6;

/**
 * Views and variables of layout fragment_order_change.
 */
public abstract class FragmentOrderChangeBinding extends ViewDataBinding {
  @NonNull
  public final DynamicGridViewV6 gridView;

  protected FragmentOrderChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        DynamicGridViewV6 gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
  }
}
