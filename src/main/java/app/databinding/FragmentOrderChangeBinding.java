package app.databinding;

import com.talronor.ibard.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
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

  /**
   * Inflates the layout and binds it through the data-binding mapper.
   */
  @NonNull
  public static FragmentOrderChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentOrderChangeBinding>inflateInternal(inflater, R.layout.fragment_order_change, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
