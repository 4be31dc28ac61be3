/*
 * Adapts a stored DeviceSyncListener to MessageDialog callbacks: confirming passes it to
 * DeviceSyncListener.openAppDetailsSettings, and cancelling hands this relay to
 * MessageDialogCallbacks.ignoreCallback.
 */
package com.talronor.ibard.fragments_v6.backup;

import app.ui.dialogs.MessageDialog;
import app.ui.dialogs.MessageDialogCallbacks;

public final class BackupCallbackRelay implements MessageDialog.MessageDialogCallback {
  public final DeviceSyncListener backupCallback;

  public BackupCallbackRelay(DeviceSyncListener backupCallback) {
    this.backupCallback = backupCallback;
  }

  @Override
  public final void onConfirm() {
    DeviceSyncListener.openAppDetailsSettings(backupCallback);
  }

  @Override
  public void onCancel() {
    MessageDialogCallbacks.ignoreCallback(this);
  }
}
