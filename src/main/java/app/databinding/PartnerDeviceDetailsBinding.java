/*
 * Holds the views of a device details screen in the partner panel: title and subtitle, a
 * container, and text fields for name, status, email, type, date, size and id, plus an icon. Three
 * bindable variables feed it: an AccountUser, an AdminDevice and the owning details fragment. Only
 * the device and fragment variables have abstract setters here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.AdminDevice;
import com.talronor.ibard.fragments_v6.partner_panel.devices.details.EvreLioDevicesDetailsFragment;

public abstract class PartnerDeviceDetailsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView idText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView sizeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView typeText;

    /**
     * No setter for this field is declared in this class.
     */
    @Bindable
    protected AccountUser account;

    @Bindable
    protected AdminDevice device;

    /**
     * The fragment is held as a variable so that layout expressions can call its methods.
     */
    @Bindable
    protected EvreLioDevicesDetailsFragment fragment;

    /**
     * Eight of the parameters are TextViews, and their order differs from the field order, so a
     * swapped argument would compile but place text in the wrong view.
     */
    protected PartnerDeviceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView subtitleText, LinearLayout container, TextView nameText,
            TextView statusText, ImageView icon, TextView emailText, TextView typeText, TextView dateText,
            TextView sizeText, TextView idText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.dateText = dateText;
        this.emailText = emailText;
        this.icon = icon;
        this.idText = idText;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.typeText = typeText;
    }

    public abstract void setDevice(@Nullable AdminDevice device);

    public abstract void setFragment(@Nullable EvreLioDevicesDetailsFragment fragment);
}
