/*
 * Exposes typed view references for a review form: a title, email and message inputs each wrapped
 * in a TextInputLayout, a submit button, a divider and a scroll view, plus the fragment variable
 * the layout reads. It declares no static inflate helpers, so callers obtain instances by other
 * means.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.fragments_v6.AppReviewFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AppReviewBinding extends ViewDataBinding {
  public final TextInputEditText messageInput;

  public final TextView titleText;

  public final MaterialButton submitButton;

  public final TextInputEditText emailInput;

  public final ScrollView scrollView;

  public final View divider;

  public final TextInputLayout emailInputLayout;

  public final TextInputLayout messageInputLayout;

  /**
   * Fragment passed to setFragment; null until that setter runs, and protected so the implementing
   * subclass can keep it.
   */
  protected AppReviewFragment mFragment;

  protected AppReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText messageInput, TextView titleText, MaterialButton submitButton,
      TextInputEditText emailInput, ScrollView scrollView, View divider,
      TextInputLayout emailInputLayout, TextInputLayout messageInputLayout) {
    // The superclass takes the binding component, the root view and the count of observable fields
    // the subclass registers for change tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.messageInput = messageInput;
    this.titleText = titleText;
    this.submitButton = submitButton;
    this.emailInput = emailInput;
    this.scrollView = scrollView;
    this.divider = divider;
    this.emailInputLayout = emailInputLayout;
    this.messageInputLayout = messageInputLayout;
  }

  public abstract void setFragment(AppReviewFragment fragment);
}
