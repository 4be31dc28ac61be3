/*
 * Lists files from a fragment-scoped NotificationsViewModel and simulates downloads for them. The
 * model is created and loaded in onCreate, while the adapter is rebuilt with each view and
 * refilled by observeFiles on every emission. startedDownloads, a fragment field, remembers which
 * items already have a download thread, so re-emissions and recreated views do not start a second
 * one. Each thread raises the item's progress LiveData and, at 100, marks the item on the main
 * thread.
 */
package com.talronor.ibard.fragments_v6.more.notifications;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.NotificationsBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;

import filelist.FileItem;
import filelist.FileListAdapter;

public class NotificationsFragment extends BaseFragment<NotificationsBinding> {

    private FileListAdapter fileAdapter;
    private NotificationsViewModel viewModel;
    /**
     * Touched only from the LiveData observer, so it is used only on the main thread.
     */
    private final Set<FileItem> startedDownloads = new HashSet<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(NotificationsViewModel.class);
        viewModel.loadFiles();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built per view and filled only by the files observer.
        fileAdapter = new FileListAdapter();
        binding.notificationsList.setAdapter(fileAdapter);
        observeFiles();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notifications;
    }

    public void onFileClick(View v) {

    }

    private void observeFiles() {
        // Each emission starts a download thread for each of the first two items not yet
        // started. The list must hold at least two items, or get(1) throws.
        viewModel.files.observe(getViewLifecycleOwner(), files -> {
            fileAdapter.setItems(getContext(), files);
            downloadFile(files.get(0));
            downloadFile(files.get(1));
        });
    }

    // Simulates a download by raising the progress by one every 100 ms.
    private void downloadFile(FileItem item) {
            // add returns false when an equal item is already in the set, so each item gets at
            // most one thread for the life of this fragment.
            if (!startedDownloads.add(item)) {
                return;
            }
            new Thread(() -> {
                // From a progress of 0 the loop runs 100 times, about 10 seconds in all. postValue
                // is used because this loop does not run on the main thread.
                while (item.getProgress().getValue() < 100) {
                    item.getProgress().postValue(item.getProgress().getValue() + 1);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // An interrupt is only printed, and the loop keeps going.
                        e.printStackTrace();
                    }
                }
                if (item.getProgress().getValue() == 100) {
                    // The selected flag and status are set on the main thread through a Handler on
                    // the main looper.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        item.setSelected(true);
                        item.setStatus("Pobrano " + item.getPath());
                    });
                }
            }).start();
    }
}
