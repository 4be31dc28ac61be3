/*
 * Binds the admin device details screen. Of the three variables it accepts, only the AdminDevice
 * drives the views: the device name, model and mac text views are filled from the device's last
 * login system, specific system and IP. setDevice sets a dirty bit and requests a rebind.
 * executeBindings then copies and clears dirtyFlags and writes the three texts. The account user
 * and the fragment are only stored and trigger no rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talronor.apiclient2.models.model.LastLogin;
import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.AdminDevice;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.admin_panel.devices.details.AdminPanelDevicesDetailsFragment;

public class FragmentAdminPanelDeviceDetailsBinding extends AdminDeviceDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the layout ids of views that have no expressions to array slots. Slots 0 to 3 hold the
   * root and the three text views that this binding writes to.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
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
  private final ScrollView rootScrollView;

  // runtime flag
  private long dirtyFlags = -1L;

  public FragmentAdminPanelDeviceDetailsBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 is the bindings array size, one slot per view index from 0 to 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentAdminPanelDeviceDetailsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No local fields are declared, so changes made inside an AdminDevice are not observed; the
    // screen only updates when setDevice is called again or everything is invalidated.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[9]
        , (LinearLayout) bindings[8]
        , (TextView) bindings[11]
        , (TextView) bindings[7]
        , (ImageView) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[10]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    // Clearing the tags removes the markers mapBindings used to locate these views.
    this.deviceNameText.setTag(null);
    this.rootScrollView = (ScrollView) bindings[0];
    this.rootScrollView.setTag(null);
    this.modelText.setTag(null);
    this.macText.setTag(null);
    setRootTag(root);
    // Sets bit 0x8 so the first pass writes all three texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts ids 39, 23 and 16; any other id returns false so the caller knows this layout lacks
    // that variable.
    if (39 == variableId) {
      setAccountUser((AccountUser) variable);
    }
    else if (23 == variableId) {
      setFragment((AdminPanelDevicesDetailsFragment) variable);
    }
    else if (16 == variableId) {
      setDevice((AdminDevice) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAccountUser(@Nullable AccountUser AccountUser) {
    // Only stores the reference. No dirty bit is set and executeBindings never reads accountUser,
    // so the views are unaffected.
    this.accountUser = AccountUser;
  }
  @Override
  public void setFragment(@Nullable AdminPanelDevicesDetailsFragment Fragment) {
    // Stored the same way, with no dirty bit and no rebind.
    this.fragment = Fragment;
  }
  @Override
  public void setDevice(@Nullable AdminDevice Device) {
    this.device = Device;
    synchronized(this) {
      // Bit 0x4 tells executeBindings to read the device again.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // The switch is empty because the binding observes no fields, so it always returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String deviceName = null;
    java.lang.String model = null;
    AdminDevice device = this.device;
    LastLogin deviceLastLogin = null;
    java.lang.String address = null;

    // 0xc is 0x4 or 0x8, meaning a device change or a full invalidation.
    if ((dirtyFlags & 0xcL) != 0) {


        if (device != null) {
          // read device.getLastLogin()
          deviceLastLogin = device.getLastLogin();
        }


        // A null device or a null last login leaves all three strings null, so the three text
        // views are cleared.
        if (deviceLastLogin != null) {
          // read device.getLastLogin().getSystem()
          deviceName = deviceLastLogin.getSystem();
          // read device.getLastLogin().getSpecificSystem()
          model = deviceLastLogin.getSpecificSystem();
          // read device.getLastLogin().getIp()
          address = deviceLastLogin.getIp();
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // TextViewBindingAdapter.setText skips the write when the text is unchanged, which avoids
      // needless relayouts when the device is set again with the same values.
      TextViewBindingAdapter.setText(this.deviceNameText, deviceName);
      TextViewBindingAdapter.setText(this.modelText, model);
      // The mac text view receives the last login IP.
      TextViewBindingAdapter.setText(this.macText, address);
    }
  }
}
