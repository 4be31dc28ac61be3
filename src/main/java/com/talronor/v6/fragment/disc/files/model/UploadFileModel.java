/*
 * Describes a file being uploaded: a local file model built from name, size and category, with the
 * remaining FileLocalModel values set to false, null, null and 0, plus the Cancellable tied to the
 * upload and a progress holder.
 */
package com.talronor.v6.fragment.disc.files.model;

import app.files.model.UploadProgress;

import app.service.Cancellable;

public class UploadFileModel extends FileLocalModel {

    private final Cancellable uploadListener;
    private final UploadProgress uploadState;

    public UploadFileModel(String fileName,
                           long size,
                           long categoryId,
                           Cancellable uploadListener) {
        super(new FileLocalModel(size, categoryId, fileName, false, null, null, 0L));
        this.uploadListener = uploadListener;
        // Progress starts at 0, and every getState call returns this same UploadProgress object.
        uploadState = new UploadProgress(0);
    }

    public Cancellable getListener() {
        return uploadListener;
    }

    public UploadProgress getState() {
        return uploadState;
    }

}
