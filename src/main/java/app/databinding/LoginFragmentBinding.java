/*
 * Declares the views of the login screen and one bindable variable, the login fragment, which a
 * concrete subclass sets through setLoginFragment. The one-argument inflate supplies the default
 * binding component and delegates to the two-argument form. That form inflates fragment_login
 * detached and casts the result, so the layout must resolve to a binding of this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.login.LoginFragment;

public abstract class LoginFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView loginName;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView footerLabel;

  /**
   * Written only through setLoginFragment and may be null.
   */
  @Bindable
  protected LoginFragment mLoginFragment;

  /**
   * divider comes before contentFrame here, unlike the field order. Callers passing views by
   * position must follow this list.
   */
  protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loginName, ImageView logoImage, View divider, FrameLayout contentFrame,
      LinearLayout formLayout, ConstraintLayout rootLayout, TextView footerLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginName = loginName;
    this.logoImage = logoImage;
    this.divider = divider;
    this.contentFrame = contentFrame;
    this.formLayout = formLayout;
    this.rootLayout = rootLayout;
    this.footerLabel = footerLabel;
  }

  public abstract void setLoginFragment(@Nullable LoginFragment loginFragment);

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attach set to false, the root's XML layout parameters have no parent
    // to be applied against. The caller supplies them when it adds the view.
    return (LoginFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login,
        null, false, bindingComponent);
  }
}
