/*
 * Keeps the backup screen current while its fragment lives. On ON_CREATE it starts a thread that
 * posts refreshLastBackupTimes to the UI thread and then sleeps five seconds, looping while
 * running is true. On ON_DESTROY it clears the flag, so the loop ends after its current sleep.
 */
package com.talronor.ibard.fragments_v6.backup;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicBoolean;

class RestoreRefresher implements LifecycleEventObserver {
    final BackupFragment fragment;
    /**
     * Shared between the lifecycle callback and the polling thread; atomic, so the thread sees the
     * change.
     */
    private final AtomicBoolean running;

    RestoreRefresher(BackupFragment fragment) {
        this.fragment = fragment;
        this.running = new AtomicBoolean(true);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            // refreshes the last backup times every 5 seconds until destroyed
            (new Thread(() -> {
                try {
                    Activity activity = this.fragment.getActivity();
                    // The activity is read once, and if the fragment has none, no polling happens.
                    if (activity != null) {
                        while (this.running.get()) {
                            activity.runOnUiThread(() -> {
                                // Errors in a single refresh, such as requireActivity after
                                // detach, are swallowed so polling continues.
                                try {
                                    this.fragment.refreshLastBackupTimes();
                                } catch (Throwable ignored) {
                                    // ignored
                                }
                            });
                            Thread.sleep(5000L);
                        }
                        System.out.println();
                    }
                } catch (Throwable e) {
                    this.running.set(false);
                }

            })).start();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            this.running.set(false);
        }

    }
}
