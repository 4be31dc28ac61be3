package com.talronor.ibard.fragments_v6.backup;

import app.ui.dialogs.MessageDialog;

/**
 * Forwards the dialog's confirm to openAppDetailsSettings, together with the stored listener.
 */
public final class BackupCallbackRelay implements MessageDialog.MessageDialogCallback {
  public final BackupFragment.DeviceSyncListener backupCallback;

  public BackupCallbackRelay(BackupFragment.DeviceSyncListener backupCallback) {
    this.backupCallback = backupCallback;
  }

  @Override
  public final void onConfirm() {
    BackupFragment.DeviceSyncListener.openAppDetailsSettings(backupCallback);
  }
}
