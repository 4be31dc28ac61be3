/*
 * Holds typed view references for a partner device list screen: a Material circular progress
 * indicator, header, footer and action layouts, a device list view, several icons and text labels.
 * The layout has two variables, a PartnerDevicesViewModel and an EvreLioDevicesFragment, supplied
 * through abstract setters and kept in protected fields for the subclass that implements them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.fragments_v6.partner_panel.devices.EvreLioDevicesFragment;
import com.talronor.ibard.fragments_v6.partner_panel.devices.PartnerDevicesViewModel;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class PartnerDevicesBinding extends ViewDataBinding {
  /**
   * Material CircularProgressIndicator; nothing in this class shows or hides it, so that is done
   * through this field or layout expressions.
   */
  public final CircularProgressIndicator progressIndicator;

  public final LinearLayout headerLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  public final LinearLayout footerLayout;

  public final ImageView deviceIcon;

  public final ImageView statusIcon;

  public final ImageView removeIcon;

  public final ListView deviceListView;

  public final ImageView addIcon;

  public final LinearLayout actionLayout;

  public final TextView actionLabel;

  public final TextView countLabel;

  /**
   * Null until setViewModel runs.
   */
  protected PartnerDevicesViewModel mViewModel;

  /**
   * Null until setFragment runs.
   */
  protected EvreLioDevicesFragment mFragment;

  protected PartnerDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressIndicator progressIndicator, LinearLayout headerLayout, TextView titleText,
      TextView subtitleText, LinearLayout footerLayout, ImageView deviceIcon, ImageView statusIcon,
      ImageView removeIcon, ListView deviceListView, ImageView addIcon, LinearLayout actionLayout,
      TextView actionLabel, TextView countLabel) {
    // Each view reference is final and assigned once here, so the binding cannot be repointed at
    // other views after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressIndicator = progressIndicator;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
    this.deviceIcon = deviceIcon;
    this.statusIcon = statusIcon;
    this.removeIcon = removeIcon;
    this.deviceListView = deviceListView;
    this.addIcon = addIcon;
    this.actionLayout = actionLayout;
    this.actionLabel = actionLabel;
    this.countLabel = countLabel;
  }

  public abstract void setViewModel(PartnerDevicesViewModel viewModel);

  public abstract void setFragment(EvreLioDevicesFragment fragment);
}
