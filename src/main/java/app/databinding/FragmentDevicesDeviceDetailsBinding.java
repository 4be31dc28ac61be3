/*
 * Binds the user-facing device details screen. It fills the device name, model and IP text views
 * from the AdminDevice's last login system, specific system and IP. setDevice sets a dirty bit and
 * requests a rebind, and executeBindings copies and clears the bits under the lock before writing
 * the texts. The fragment variable is only stored and triggers no rebind.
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
import com.talronor.apiclient2.models.model.admin.AdminDevice;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.devices.DevicesDetailsFragment;

public class FragmentDevicesDeviceDetailsBinding extends DevicesDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the layout ids of views that have no expressions to array slots. Slots 0 to 3 hold the
   * root and the three text views this binding writes to.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.stan, 4);
    sViewsWithIds.put(R.id.lastStatusIndicator, 5);
    sViewsWithIds.put(R.id.lastStatus, 6);
    sViewsWithIds.put(R.id.lastLoginLL, 7);
    sViewsWithIds.put(R.id.lastLogin, 8);
    sViewsWithIds.put(R.id.seePrevious, 9);
    sViewsWithIds.put(R.id.lastOnline, 10);
  }

  // views
  @NonNull
  private final ScrollView rootScrollView;

  // runtime flag
  private long dirtyFlags = -1L;

  public FragmentDevicesDeviceDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is the bindings array size, one slot per view index from 0 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentDevicesDeviceDetailsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // With zero local fields nothing inside the device is observed; only setDevice or
    // invalidateAll refreshes the texts.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[8]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[10]
        , (TextView) bindings[6]
        , (ImageView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[9]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    // Clearing the tags removes the markers mapBindings used to locate these views.
    this.deviceNameText.setTag(null);
    this.rootScrollView = (ScrollView) bindings[0];
    this.rootScrollView.setTag(null);
    this.modelText.setTag(null);
    this.ipText.setTag(null);
    setRootTag(root);
    // Sets bit 0x4 so the first pass writes all three texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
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
    // Only ids 23 and 16 are accepted; any other id returns false.
    if (23 == variableId) {
      setFragment((DevicesDetailsFragment) variable);
    }
    else if (16 == variableId) {
      setDevice((AdminDevice) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable DevicesDetailsFragment Fragment) {
    // Stores the fragment without setting a dirty bit; executeBindings never reads it.
    this.fragment = Fragment;
  }
  @Override
  public void setDevice(@Nullable AdminDevice Device) {
    this.device = Device;
    synchronized(this) {
      // Bit 0x2 makes the next executeBindings read the device's last login again.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // The switch is empty because no fields are observed, so it always returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are copied and cleared inside the lock, so a setDevice that arrives during the
      // pass sets a fresh bit instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String deviceName = null;
    AdminDevice device = this.device;
    java.lang.String address = null;
    java.lang.String model = null;
    LastLogin deviceLastLogin = null;

    // 0x6 is 0x2 or 0x4, meaning a device change or a full invalidation.
    if ((dirtyFlags & 0x6L) != 0) {


        if (device != null) {
          // read device.getLastLogin()
          deviceLastLogin = device.getLastLogin();
        }


        // With a null device or a null last login, all three strings stay null and the text views
        // are cleared.
        if (deviceLastLogin != null) {
          // read device.getLastLogin().getSystem()
          deviceName = deviceLastLogin.getSystem();
          // read device.getLastLogin().getSpecificSystem()
          model = deviceLastLogin.getSpecificSystem();
          // read device.getLastLogin().getIp()
          address = deviceLastLogin.getIp();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // TextViewBindingAdapter.setText only writes when the text differs from what is already
      // shown.
      TextViewBindingAdapter.setText(this.deviceNameText, deviceName);
      TextViewBindingAdapter.setText(this.modelText, model);
      TextViewBindingAdapter.setText(this.ipText, address);
    }
  }
}
