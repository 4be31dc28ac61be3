/*
 * Adapts FileLocalModel to Identifiable, answering identify() with the model's file id. The
 * protected constructor passes a null Parcel to the superclass.
 */
package com.talronor.v6.repo.experimental;

import android.os.Parcel;

import com.talronor.apiclient2.models.Identifiable;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

public class OfflineFilesTree$FileLocalModelAdapter extends FileLocalModel implements Identifiable {
    @Override
    public Long identify() {
        return this.getFileId();
    }

    protected OfflineFilesTree$FileLocalModelAdapter() {
        super((Parcel) null);
    }
}
