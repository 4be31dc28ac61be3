/*
 * Holds the views of the partner client details screen: value texts for name, email, phone and
 * address, matching labels, status, count, total and balance texts, a progress indicator, dividers
 * and a series of constraint barriers. It also declares two bindable variables, a partner service
 * model and the details fragment, which the concrete subclass fills through the abstract setters.
 * Values are expected to be shown through those variables rather than written into the views by
 * hand, though the views stay public for direct access. The protected constructor receives every
 * view in one long, fixed parameter list and stores each in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talronor.apiclient2.models.model.partner.PartnerService;
import com.talronor.ibard.fragments_v6.partner_panel.clients.clients.PartnerClientsDetailsFragment;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Abstract, so it is created through its concrete subclass, which finds the views and implements
 * the two setters.
 */
public abstract class PartnerClientsDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final Barrier barrierName;

  @NonNull
  public final Barrier barrierEmail;

  @NonNull
  public final Barrier barrierPhone;

  @NonNull
  public final Barrier barrierAddress;

  @NonNull
  public final Barrier barrierStatus;

  @NonNull
  public final Barrier barrierTotal;

  @NonNull
  public final Barrier barrierFooter;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final TextView labelEmail;

  @NonNull
  public final TextView labelPhone;

  @NonNull
  public final TextView labelAddress;

  @NonNull
  public final TextView labelStatus;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView balanceText;

  /**
   * Partner service whose data the subclass can place in the value texts. Set through setService,
   * and null is allowed.
   */
  @Bindable
  protected PartnerService mService;

  /**
   * Hosting details fragment, set through setFragment.
   */
  @Bindable
  protected PartnerClientsDetailsFragment mFragment;

  /**
   * Stores twenty-six views after calling the ViewDataBinding constructor. Many parameters share a
   * type, such as the seven barriers, five dividers and many text views, so a misordered argument
   * would compile and silently bind the wrong view. Keep this order in step with the subclass that
   * calls it.
   */
  protected PartnerClientsDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView emailText, TextView phoneText, TextView addressText,
      Barrier barrierName, Barrier barrierEmail, Barrier barrierPhone, Barrier barrierAddress,
      Barrier barrierStatus, Barrier barrierTotal, Barrier barrierFooter,
      CircularProgressIndicator progressIndicator, TextView statusText, TextView labelName,
      TextView labelEmail, TextView labelPhone, TextView labelAddress, TextView labelStatus,
      View divider1, View divider2, View divider3, View divider4, View divider5,
      TextView countText, TextView totalText, TextView balanceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.addressText = addressText;
    this.barrierName = barrierName;
    this.barrierEmail = barrierEmail;
    this.barrierPhone = barrierPhone;
    this.barrierAddress = barrierAddress;
    this.barrierStatus = barrierStatus;
    this.barrierTotal = barrierTotal;
    this.barrierFooter = barrierFooter;
    this.progressIndicator = progressIndicator;
    this.statusText = statusText;
    this.labelName = labelName;
    this.labelEmail = labelEmail;
    this.labelPhone = labelPhone;
    this.labelAddress = labelAddress;
    this.labelStatus = labelStatus;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.countText = countText;
    this.totalText = totalText;
    this.balanceText = balanceText;
  }

  /**
   * Abstract. Passing null clears the service, and the subclass decides how the views react.
   */
  public abstract void setService(@Nullable PartnerService service);

  /**
   * Abstract counterpart for the fragment variable, also accepting null.
   */
  public abstract void setFragment(@Nullable PartnerClientsDetailsFragment fragment);
}
