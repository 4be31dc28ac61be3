/*
 * Shows a device's last login: the ip, specific system and version go into titleText, emailText
 * and idText. Only setDevice sets a dirty bit and requests a rebind. setAccount and setFragment
 * just store their values, and executeBindings reads neither. executeBindings takes and clears the
 * flags under the lock, then copies the three strings when the device bit or the 0x8 bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public class DeviceDetailsBinding extends PartnerDeviceDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 4 to 11 hold views with IDs but no expressions; slots 1 to 3 are the bound text views
    // and slot 0 is the ScrollView root.
    sViewsWithIds.put(R.id.user, 4);
    sViewsWithIds.put(R.id.stan, 5);
    sViewsWithIds.put(R.id.lastStatusIndicator, 6);
    sViewsWithIds.put(R.id.lastStatus, 7);
    sViewsWithIds.put(R.id.lastLoginLL, 8);
    sViewsWithIds.put(R.id.lastLogin, 9);
    sViewsWithIds.put(R.id.seePrevious, 10);
    sViewsWithIds.put(R.id.lastOnline, 11);
  }
  // views
  @NonNull
  private final android.widget.ScrollView rootLayout;

  public DeviceDetailsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the size of the array, covering slots 0 to 11.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private DeviceDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed fields, so no LiveData is registered and onFieldChange never has work.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[1]
      , (android.widget.TextView) bindings[9]
      , (android.widget.LinearLayout) bindings[8]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[7]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[10]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[2]
      );
    this.titleText.setTag(null);
    this.rootLayout = (android.widget.ScrollView) bindings[0];
    this.rootLayout.setTag(null);
    this.emailText.setTag(null);
    this.idText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0x8 is inside mask 0xc, so invalidating reruns the device branch and the first pass
        // fills the three texts.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags == 0)
          return false;
    }
    return true;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Unknown ids return false; account and fragment are accepted here even though they cause no
      // rebind.
      if (39 == variableId) {
          setAccount((com.talronor.apiclient2.models.model.admin.AccountUser) variable);
      }
      else if (23 == variableId) {
          setFragment((com.talronor.ibard.fragments_v6.partner_panel.devices.details.EvreLioDevicesDetailsFragment) variable);
      }
      else if (16 == variableId) {
          setDevice((com.talronor.apiclient2.models.model.admin.AdminDevice) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setDevice(@Nullable com.talronor.apiclient2.models.model.admin.AdminDevice Device) {
    this.device = Device;
    synchronized(this) {
        // Bit 0x4 is in mask 0xc, so the next pass rereads the last login.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  public void setAccount(@Nullable com.talronor.apiclient2.models.model.admin.AccountUser Account) {
    // Only stores the value: no dirty bit, no rebind, and executeBindings does not read it.
    this.account = Account;
  }
  @Override
  public void setFragment(@Nullable com.talronor.ibard.fragments_v6.partner_panel.devices.details.EvreLioDevicesDetailsFragment Fragment) {
    this.fragment = Fragment;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so every change report is declined.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // Flags are taken and cleared under the lock, so bits set during the pass survive for the
        // next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.talronor.apiclient2.models.model.LastLogin deviceLastLogin = null;
    java.lang.String deviceLastLoginSpecificSystem = null;
    java.lang.String deviceLastLoginIp = null;
    com.talronor.apiclient2.models.model.admin.AdminDevice device = this.device;
    java.lang.String deviceLastLoginVersion = null;

    // Example: no device, or a device whose lastLogin is null, leaves all three strings null, so
    // the texts are cleared rather than kept.
    if ((dirtyFlags & 0xcL) != 0) {



                // read device != null
                if (device != null) {
                    // read device.lastLogin
                    deviceLastLogin = device.getLastLogin();
                }
            // read (device != null) ? device.lastLogin : null


            if (deviceLastLogin != null) {
                // read device.lastLogin.ip
                deviceLastLoginIp = deviceLastLogin.getIp();
                // read device.lastLogin.specificSystem
                deviceLastLoginSpecificSystem = deviceLastLogin.getSpecificSystem();
                // read device.lastLogin.version
                deviceLastLoginVersion = deviceLastLogin.getVersion();
            }
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // Same mask 0xc as the read above, so the views change only when the strings were just
        // reread.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, deviceLastLoginIp);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailText, deviceLastLoginSpecificSystem);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idText, deviceLastLoginVersion);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 2 (0x4L): device
      flag 3 (0x8L): null
    flag mapping end*/
}
