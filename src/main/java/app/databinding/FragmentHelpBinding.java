/*
 * Base binding for R.layout.fragment_help. It exposes back, next and close buttons, a scroll view
 * and a title, plus a HelpFragment slot that a concrete class fills through setFragment. The two
 * static inflate methods turn the layout into an instance; the shorter one uses the default
 * DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.HelpFragment;
import com.talronor.ibard.R;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentHelpBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView titleText;

  /**
   * Filled through setFragment and null until that is called.
   */
  @Bindable
  protected HelpFragment mFragment;

  protected FragmentHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton backButton, MaterialButton nextButton, ScrollView scrollView,
      Button closeButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.scrollView = scrollView;
    this.closeButton = closeButton;
    this.titleText = titleText;
  }

  public abstract void setFragment(@Nullable HelpFragment fragment);

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so both overloads yield the same kind of
    // binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for it. With
    // attachToRoot false, root only supplies layout parameters and the view is not added to it. A
    // ClassCastException follows if that binding is not a FragmentHelpBinding.
    return ViewDataBinding.<FragmentHelpBinding>inflateInternal(inflater, R.layout.fragment_help, root, attachToRoot, component);
  }
}
