/*
 * Binds a backup task to a details screen. The layout's 22 views are collected into an array and
 * handed to the parent class as typed fields; one text view is then filled from the task's device
 * name. Changes flow through a shared dirty-flag word: setBackupTask sets a bit and asks for a
 * rebind, and executeBindings later takes and clears the bits under the object's lock before it
 * touches any view. The fragment, notification settings and account user setters only store their
 * values and schedule no rebind. The constructor ends with invalidateAll, so the first binding
 * pass covers everything.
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
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.apiclient2.models.model.admin.NotificationSettings;
import com.talronor.apiclient2.models.model.backup.BackupDevice;
import com.talronor.apiclient2.models.response.admin.AdminBackupTask;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.backup.tasks.info.BackupJobDetailsInfoTabFragment;

public class BackupJobDetailsBinding extends BackupJobDetailsInfoTabBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps each view id to its slot in the bindings array given to the private constructor. Slots 0
   * and 1 have no entry, so mapBindings finds the root and the date view through their layout
   * binding tags instead.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.backupFilesLL, 2);
    viewIdMap.put(R.id.backupFilesRV, 3);
    viewIdMap.put(R.id.backupJobType, 4);
    viewIdMap.put(R.id.lastBackupDate, 5);
    viewIdMap.put(R.id.lastBackupStatusIndicator, 6);
    viewIdMap.put(R.id.lastBackupStatus, 7);
    viewIdMap.put(R.id.nextBackupDate, 8);
    viewIdMap.put(R.id.harmonogramLL, 9);
    viewIdMap.put(R.id.harmonogram, 10);
    viewIdMap.put(R.id.notificationsLL, 11);
    viewIdMap.put(R.id.notifications, 12);
    viewIdMap.put(R.id.notificationSettings, 13);
    viewIdMap.put(R.id.changeNotificationSettings, 14);
    viewIdMap.put(R.id.settingsLL, 15);
    viewIdMap.put(R.id.encryptionLL, 16);
    viewIdMap.put(R.id.encryptionLabel, 17);
    viewIdMap.put(R.id.encryption, 18);
    viewIdMap.put(R.id.retentionLL, 19);
    viewIdMap.put(R.id.retentionLabel, 20);
    viewIdMap.put(R.id.retention, 21);
  }

  @NonNull
  private final ScrollView scrollRoot;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to the 0x10
   * full-refresh bit before the first pass.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public BackupJobDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 is the array length, one slot for each index 0 through 21 used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includedLayouts, viewIdMap));
  }
  private BackupJobDetailsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero tracked observable fields, which is why onFieldChange never has anything to react to.
    // The views follow the parent constructor's parameter order rather than index order; for
    // example, slot 14 goes fourth.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[14]
        , (TextView) bindings[1]
        , (TextView) bindings[18]
        , (LinearLayout) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[10]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[5]
        , (TextView) bindings[7]
        , (ImageView) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[13]
        , (TextView) bindings[12]
        , (LinearLayout) bindings[11]
        , (TextView) bindings[21]
        , (LinearLayout) bindings[19]
        , (TextView) bindings[20]
        , (LinearLayout) bindings[15]
        );
    // Binding tags are only needed while mapBindings walks the layout, so they are cleared once
    // the views are held in fields.
    this.dateText.setTag(null);
    this.scrollRoot = (ScrollView) bindings[0];
    this.scrollRoot.setTag(null);
    setRootTag(root);
    // Queues the first full binding pass; without it the date text would stay unset until a task
    // is given.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags rather than ORing them in: 0x10 alone is enough because
        // executeBindings tests it together with the task bit.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending work, including one left over from the initial all-ones
        // value.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // Unrecognised ids leave variableSet false, so the caller learns that this layout has no
      // such variable.
      if (23 == variableId) {
          setFragment((BackupJobDetailsInfoTabFragment) variable);
      }
      else if (28 == variableId) {
          setNotificationSettings((NotificationSettings) variable);
      }
      else if (39 == variableId) {
          setAccountUser((AccountUser) variable);
      }
      else if (34 == variableId) {
          setBackupTask((AdminBackupTask) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

    @Override
    public void setFragment(@Nullable BackupJobDetailsInfoTabFragment Fragment) {
        // Like setNotificationSettings and setAccountUser, this only stores the value: no dirty
        // bit is set and no rebind is requested, so nothing on screen changes from this call.
        this.mFragment = Fragment;
    }
    @Override
    public void setNotificationSettings(@Nullable NotificationSettings NotificationSettings) {
        this.mNotificationSettings = NotificationSettings;
    }
    @Override
    public void setBackupTask(@Nullable AdminBackupTask BackupTask) {
        this.mBackupTask = BackupTask;
        synchronized(this) {
            // 0x8 is the task bit, which executeBindings checks through its 0x18 mask.
            mDirtyFlags |= 0x8L;
        }
        // 34 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setAccountUser(@Nullable AccountUser AccountUser) {
        this.mAccountUser = AccountUser;
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a field change to handle.
    return false;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing under the lock means a setter that runs during binding leaves its bit
    // for the next pass instead of having it wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AdminBackupTask backupTask = mBackupTask;
    String backupTaskDeviceName = null;
    BackupDevice backupTaskDevice = null;

    // 0x18 combines the task bit 0x8 and the full-refresh bit 0x10. For example, after
    // setBackupTask alone the flags are 0x8, and 0x8 & 0x18 = 0x8, so the name is read.
    if ((dirtyFlags & 0x18L) != 0) {

        if (backupTask != null) {
            // read backupTask.device
            backupTaskDevice = backupTask.getDevice();
        }

        // A missing task leaves backupTaskDevice null, so the chain stops here and the name stays
        // null.
        if (backupTaskDevice != null) {
            // read backupTask.device.name
            backupTaskDeviceName = backupTaskDevice.getName();
        }
    }
    if ((dirtyFlags & 0x18L) != 0) {
        // A null name, from a missing task or device, is passed through and clears the text.
        TextViewBindingAdapter.setText(this.dateText, backupTaskDeviceName);
    }
  }

  /* flag mapping
      0x8L: backupTask
      0x10L: everything (invalidateAll)
    flag mapping end*/
}
