/*
 * Holds typed references to the views of the admin devices screen, along with two bindable
 * variables: the fragment and the devices view model. A concrete subclass finds the views and
 * passes them to the protected constructor, which keeps each one in a final field. That subclass
 * also implements the two setters that fill the variables. Callers set both variables after the
 * binding exists, and the annotations allow either to be null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.fragments_v6.admin_panel.devices.AdminPanelDevicesFragment;
import com.talronor.ibard.fragments_v6.admin_panel.devices.DevicesViewModel;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class AdminPanelDevicesBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ListView list;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * Set through setFragment. It is protected so the concrete subclass can read it when binding.
   */
  @Bindable
  protected AdminPanelDevicesFragment mFragment;

  /**
   * Set through setViewModel. Null is accepted, as the setter's annotation shows.
   */
  @Bindable
  protected DevicesViewModel mViewModel;

  /**
   * Hands the binding component, root and local field count to ViewDataBinding first. It then
   * stores each view exactly as passed, so callers must supply them in this parameter order.
   */
  protected AdminPanelDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressIndicator progressIndicator, LinearLayout emptyView, TextView title,
      TextView subtitle, LinearLayout container, ImageView icon1, ImageView icon2, ImageView icon3,
      ListView list, ImageView icon4, LinearLayout footer, TextView text1, TextView text2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressIndicator = progressIndicator;
    this.emptyView = emptyView;
    this.title = title;
    this.subtitle = subtitle;
    this.container = container;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.list = list;
    this.icon4 = icon4;
    this.footer = footer;
    this.text1 = text1;
    this.text2 = text2;
  }

  /**
   * Abstract. The subclass decides how a new fragment, or null, reaches the views.
   */
  public abstract void setFragment(@Nullable AdminPanelDevicesFragment fragment);

  public abstract void setViewModel(@Nullable DevicesViewModel viewModel);
}
