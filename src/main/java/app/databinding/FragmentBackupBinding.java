/*
 * Declares the views of the backup settings screen: labelled containers, six switches, dividers, a
 * scroll area, two buttons and a no-network view. It holds no bindable variables and has no
 * methods beyond its constructor. All behaviour therefore comes from code that reads these fields,
 * while inflating the layout and looking up its views happen in a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.talronor.v6.custom_views.NoNetworkView;

public abstract class FragmentBackupBinding extends ViewDataBinding {
  /**
   * Every view field is final. Code may keep these references for as long as the binding lives,
   * because the binding never replaces a view.
   */
  @NonNull
  public final RelativeLayout eighthContainer;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final RelativeLayout firstContainer;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final RelativeLayout secondContainer;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final RelativeLayout thirdContainer;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final RelativeLayout fourthContainer;

  @NonNull
  public final SwitchCompat firstSwitch;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final RelativeLayout fifthContainer;

  @NonNull
  public final SwitchCompat secondSwitch;

  @NonNull
  public final NoNetworkView noNetworkView;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final SwitchCompat thirdSwitch;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final SwitchCompat fourthSwitch;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final TextView seventhLabel;

  @NonNull
  public final SwitchCompat fifthSwitch;

  @NonNull
  public final View fourthDivider;

  @NonNull
  public final SwitchCompat sixthSwitch;

  /**
   * The parameter order differs from the field declaration order. Labels and containers alternate,
   * and eighthContainer comes after seventhLabel near the middle. Many parameters share a type:
   * seven TextView, six SwitchCompat, six RelativeLayout and four plain View dividers. A caller
   * that swaps two of the same type still compiles but binds the wrong view.
   */
  protected FragmentBackupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstLabel, TextView secondLabel, RelativeLayout firstContainer,
      TextView thirdLabel, RelativeLayout secondContainer, LinearLayout actionsLayout,
      TextView fourthLabel, RelativeLayout thirdContainer, TextView fifthLabel,
      RelativeLayout fourthContainer, TextView sixthLabel, RelativeLayout fifthContainer,
      NoNetworkView noNetworkView, TextView seventhLabel, RelativeLayout eighthContainer,
      Button primaryButton, ScrollView contentScroll, SwitchCompat firstSwitch,
      SwitchCompat secondSwitch, View firstDivider, SwitchCompat thirdSwitch, View secondDivider,
      SwitchCompat fourthSwitch, View thirdDivider, SwitchCompat fifthSwitch, View fourthDivider,
      SwitchCompat sixthSwitch, LinearLayout bottomLayout, Button secondaryButton) {
    // The runtime receives the component, the root and the count of observed fields before any
    // view is stored. The root is kept by the superclass, not by a field here.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.firstContainer = firstContainer;
    this.thirdLabel = thirdLabel;
    this.secondContainer = secondContainer;
    this.actionsLayout = actionsLayout;
    this.fourthLabel = fourthLabel;
    this.thirdContainer = thirdContainer;
    this.fifthLabel = fifthLabel;
    this.fourthContainer = fourthContainer;
    this.sixthLabel = sixthLabel;
    this.fifthContainer = fifthContainer;
    this.noNetworkView = noNetworkView;
    this.seventhLabel = seventhLabel;
    this.eighthContainer = eighthContainer;
    this.primaryButton = primaryButton;
    this.contentScroll = contentScroll;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.firstDivider = firstDivider;
    this.thirdSwitch = thirdSwitch;
    this.secondDivider = secondDivider;
    this.fourthSwitch = fourthSwitch;
    this.thirdDivider = thirdDivider;
    this.fifthSwitch = fifthSwitch;
    this.fourthDivider = fourthDivider;
    this.sixthSwitch = sixthSwitch;
    this.bottomLayout = bottomLayout;
    this.secondaryButton = secondaryButton;
  }
}
