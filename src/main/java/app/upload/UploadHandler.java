/*
 * Starts an upload of content read from a Uri and keeps three view models in step with it. upload
 * takes the upload, file-list and shared-files view models from the suppliers at call time and
 * casts them. It then calls startUpload, which opens the stream and hands it to FileUploader with
 * a TransferListener. The listener adds an UploadFileModel when the file is reported and replaces
 * it on each byte-offset update. On status or success it removes the model and clears the parent
 * from both selections, and the stream is closed on status or error.
 */
package app.upload;

import android.content.Context;
import android.net.Uri;

import com.talronor.ibard.fragments_v6.disc.files.share.shared_files.for_me.SharedFilesForMeViewModel;
import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.fragment.disc.files.model.UploadFileModel;

import app.filelist.FileListViewModel;
import app.future.TransferListener;
import app.service.Cancellable;
import app.transfer.UploadStarter;
import app.upload.viewmodel.UploadViewModel;
import app.upload2.FileUploader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

public class UploadHandler implements UploadStarter {

    private final FileUploader uploader;
    private final IBCApplicationV6 application;
    /**
     * These are raw suppliers and upload casts their results, so each must return the matching
     * view model type or a ClassCastException is thrown.
     */
    private final Supplier sourceSupplier;
    private final Supplier targetSupplier;
    private final Supplier sharedSupplier;


    public UploadHandler(IBCApplicationV6 application, FileUploader uploader, Supplier sourceCast, Supplier targetSupplier, Supplier sharedSupplier) {
        this.application = application;
        this.uploader = uploader;
        this.sourceSupplier = sourceCast;
        this.targetSupplier = targetSupplier;
        this.sharedSupplier = sharedSupplier;
    }

    private static void startUpload(FileUploader uploader, String name, long len, long parentId, Uri uri, UploadViewModel viewModel, FileListViewModel targetViewModel, SharedFilesForMeViewModel sharedFilesForMeViewModel, Context context) {
        try {
            // If the Uri cannot be opened, FileNotFoundException is caught below and no upload
            // starts.
            AtomicReference<InputStream> inputStream = new AtomicReference<>(context.getContentResolver().openInputStream(uri));
            uploader.uploadStream(name, inputStream.get(), len, parentId, new TransferListener() {

                // This stays empty until onFile runs, and onProgress, onBytes, onStatus and
                // onSuccess all read it, so they rely on onFile coming first.
                final AtomicReference<UploadFileModel> modelRef = new AtomicReference<>();

                @Override
                public void onProgress(int p) {
                    // Progress goes to whichever model onBytes last installed, since modelRef
                    // always holds the latest one.
                    modelRef.get().getState().setProgress(p);
                }

                @Override
                public void onFile(Cancellable cancellable) {
                    // -1 fills the offset slot that onBytes later fills with reported offsets, and
                    // the Cancellable is kept so the list entry can stop the transfer.
                    modelRef.set(new UploadFileModel(name, -1L, parentId, cancellable));
                    viewModel.addFileTo(parentId, modelRef.get());
                }

                @Override
                public void onStatus(FileUploader.UploadStatus status) {
                    // Status and success do the same view-model cleanup, but only status also
                    // closes the stream.
                    viewModel.removeFile(modelRef.get());
                    targetViewModel.removeFromSelection(parentId);
                    sharedFilesForMeViewModel.removeFromSelection(parentId);
                    InputStream stream = inputStream.get();
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onBytes(long offset) {
                    // replace the model with one that carries the new offset
                    Cancellable listener = modelRef.get().getListener();
                    // The old model is removed before the replacement is added; the
                    // replacement keeps the same Cancellable, so cancelling still reaches this
                    // transfer.
                    viewModel.removeFile(modelRef.get());
                    modelRef.set(new UploadFileModel(name, offset, parentId, listener));
                    viewModel.addFileTo(parentId, modelRef.get());
                }

                @Override
                public void onError(Throwable error) {
                    // On error the stream is closed, but the model is left in the upload view
                    // model.
                    InputStream stream = inputStream.get();
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onSuccess() {
                    viewModel.removeFile(modelRef.get());
                    targetViewModel.removeFromSelection(parentId);
                    sharedFilesForMeViewModel.removeFromSelection(parentId);
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void upload(String name, long len, long parentId, Uri uri) {
        // The suppliers are read on every call, so each upload uses the view models that are
        // current at that moment.
        UploadViewModel viewModel = (UploadViewModel) sourceSupplier.get();
        FileListViewModel targetViewModel = (FileListViewModel) targetSupplier.get();
        SharedFilesForMeViewModel sharedFilesForMeViewModel = (SharedFilesForMeViewModel) sharedSupplier.get();
        // The application serves as the Context whose content resolver opens the Uri.
        startUpload(uploader, name, len, parentId, uri, viewModel, targetViewModel, sharedFilesForMeViewModel, application);
    }
}
