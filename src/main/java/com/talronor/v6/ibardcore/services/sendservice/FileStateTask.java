package com.talronor.v6.ibardcore.services.sendservice;

import android.database.Cursor;

import com.talronor.v6.ibardcore.IBCApplication;

import app.storage.BackupDatabase;
import app.storage.ObjectType;
import app.storage.RecordItem;
import device.PermissionUtil;

import java.io.File;

/**
 * Marks stored file records as changed when their values differ from the file on disk, then starts
 * SendFilesTask for ObjectType.File.
 */
public class FileStateTask extends SendTask {
    private final IBCSendService service;
    private final BackupDatabase repository;
    private final int groupId;
    private final int parentId;

    FileStateTask(final IBCSendService service, final int groupId, final int parentId) {
        super(service.getApplicationContext());
        this.service = service;
        repository = ((IBCApplication) service.getApplicationContext()).obtainController();
        this.groupId = groupId;
        this.parentId = parentId;
    }

    @Override
    protected void runInBackground() {
        // Without the permission for request code 825, no record is checked.
        if (PermissionUtil.isGrantedForRequest(825)) {
            try (final Cursor fileCursor = repository.queryFilesByType(ObjectType.File, groupId)) {
                while (fileCursor.moveToNext()) {
                    if (Thread.currentThread().isInterrupted()) {
                        // An interrupt returns without calling cancelTask, unlike the other tasks.
                        return;
                    }
                    final String path = fileCursor.getString(fileCursor.getColumnIndex("Path"));
                    final RecordItem record = repository.findFileByPath(path, groupId);
                    // Paths that have no matching record are skipped.
                    if (record != null) {
                        final File dbFile = new File(path);
                        if (record.getCreated() != dbFile.length() || record.getSize() != dbFile.lastModified() / 1000) {
                            record.setToSend(true);
                            record.setSize(dbFile.lastModified());
                            repository.updateFileByPath(path, record, groupId);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onError() {
    }

    @Override
    protected void onComplete() {
        new SendFilesTask(service, groupId, parentId, ObjectType.File).start();
    }
}
