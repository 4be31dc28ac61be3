package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talronor.ibard.R;

/**
 * Views and variables of layout fragment_ibard_version_info.
 */
public abstract class IbardVersionInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  protected IbardVersionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView textView20, TextView textView21, TextView textView22, TextView textView23) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
  }

  @NonNull
  public static IbardVersionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IbardVersionInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IbardVersionInfoBinding>inflateInternal(
            inflater, R.layout.fragment_ibard_version_info, root, attachToRoot, component);
  }
}
