/*
 * Declares the typed view handles and bindable variables for an admin device details screen, and
 * leaves the binding logic to a concrete subclass. The subclass constructor hands in views it has
 * already found, and these stay fixed for the life of the binding. The device and fragment arrive
 * later through the abstract setters and can change. Callers reach views through the public final
 * fields, while data reaches the layout only through the protected variables.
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
import com.talronor.ibard.fragments_v6.admin_panel.devices.details.AdminPanelDevicesDetailsFragment;

public abstract class AdminDeviceDetailsBinding extends ViewDataBinding {
    @NonNull
    public final TextView deviceNameText;
    @NonNull
    public final TextView deviceIdText;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final TextView lastSeenText;
    @NonNull
    public final TextView ownerText;
    @NonNull
    public final ImageView deviceIcon;
    @NonNull
    public final TextView modelText;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final TextView osText;
    @NonNull
    public final TextView ipText;
    @NonNull
    public final TextView macText;
    @Bindable
    protected AdminDevice device;
    @Bindable
    protected AccountUser accountUser;
    @Bindable
    protected AdminPanelDevicesDetailsFragment fragment;

    /**
     * _localFieldCount tells ViewDataBinding how many observable values the subclass tracks. Every
     * view argument is stored exactly as given.
     */
    protected AdminDeviceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView deviceNameText, TextView deviceIdText, LinearLayout statusLayout, TextView lastSeenText, TextView ownerText, ImageView deviceIcon, TextView modelText, TextView versionText, TextView osText, TextView ipText, TextView macText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceNameText = deviceNameText;
        this.deviceIdText = deviceIdText;
        this.statusLayout = statusLayout;
        this.lastSeenText = lastSeenText;
        this.ownerText = ownerText;
        this.deviceIcon = deviceIcon;
        this.modelText = modelText;
        this.versionText = versionText;
        this.osText = osText;
        this.ipText = ipText;
        this.macText = macText;
    }

    public abstract void setDevice(@Nullable AdminDevice device);

    public abstract void setFragment(@Nullable AdminPanelDevicesDetailsFragment fragment);

}
