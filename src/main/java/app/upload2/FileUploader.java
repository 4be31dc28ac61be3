package app.upload2;

import queue.RequestQueue;
import logging.Logger;
import app.queue.CancelableQueue;
import app.service.ProgressRequestBody;
import app.service.RemoteService;
import app.service.ResponseListener;
import api.ApiCallback;
import api.ApiRequest;
import app.requests.ApiRequestGroup;
import app.resolver.Resolver;
import app.future.TransferListener;

import com.talronor.apiclient.clients.services.UploadService;
import com.talronor.apiclient.models.FileWrapper;
import com.talronor.apiclient.models.NewFileRequestBody;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Uploads a file in two requests: one creates the empty file record from name, size and owner, the
 * other streams the content. Both run on this class's own executor.
 */
public class FileUploader {

    private final ExecutorService executor;
    private final RequestQueue requestQueue;
    private final UploadService uploadService;

    public FileUploader(RequestQueue requestQueue) {
        // One worker thread means every request built here runs one at a time, in the order it
        // reaches the executor.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), r -> {
                    Thread t = new Thread(r);
                    t.setDaemon(true);
                    return t;
                });
        pool.allowCoreThreadTimeOut(true);
        this.executor = pool;
        this.requestQueue = requestQueue;
        this.uploadService = requestQueue.getService(UploadService.class);
    }

    /**
     * Builds the request that creates the empty file record, but does not submit it. The key
     * argument is the queue's key prefix joined to the hash, e.g. prefix "k" and hash "ab12" give
     * "k=ab12".
     */
    private ApiRequest submitFileCreation(String filename, long size, long userId, ApiCallback callback) {

        return new RemoteService.Builder(hash -> {
            return uploadService.createDamagedFile(requestQueue.getKeyPrefix() + "=" + hash, new NewFileRequestBody(size, userId, filename));
        })

                .setExecutor(executor)
                .setListener(callback)
                .build();
    }

    /**
     * Makes request to send file.
     * Stream should be handled separately.
     *
     * @param filename name for file sent
     * @param file     input stream for file content
     * @param size     total_bytes of given file
     * @param userId   user id sent with the file
     * @param callback listener to callback
     * @return uploadServiceRequest ready to be submitted
     */
    private RemoteService uploadStreamRequest(String filename, InputStream file, long size, long userId, TransferListener callback) {

        // Progress from the request body goes straight to the caller's onProgress.
        ResponseListener listener = callback::onProgress;

        // The part's filename is left empty because the real name is sent as its own field. The
        // stream is read only when the body is written, and closing it stays with the caller.
        MultipartBody.Part documentPart = MultipartBody.Part.createFormData("file", "",
                new ProgressRequestBody(file, 81920, size, listener));

        // All three text fields share the MultipartBody.FORM media type.
        RequestBody ownerId = RequestBody.create(String.valueOf(userId), MultipartBody.FORM);

        RequestBody sizeBody = RequestBody.create(String.valueOf(size), MultipartBody.FORM);
        RequestBody filenameBody = RequestBody.create(filename, MultipartBody.FORM);

        // The prefix is read when the resolver runs, not when it is built.
        Resolver resolver =
                hash -> uploadService.upload(
                        requestQueue.getKeyPrefix() + "=" + hash,

                        filenameBody,
                        sizeBody,
                        ownerId,
                        documentPart
                );

        RemoteService request = new RemoteService.Builder(resolver)
                .setExecutor(executor)
                .setListener(createSendCallback(callback))
                .build();

        Logger.i("UploadRequest/3/ - %s, %s", filenameBody, documentPart.body());
        return request;
    }

    /**
     * Callback passing the created file's id to the listener.
     *
     * @param callback callback to extend
     * @return special callback invoking specials
     */
    private ApiCallback createFileCallback(TransferListener callback) {
        // Success passes the new file id to onBytes. Cancel reports EMPTY_FILE_BUILDING as the
        // stage where it stopped.
        return new ApiCallback<FileWrapper>() {
            @Override
            public void onSuccess(FileWrapper response) {
                onFileCreated(response);
            }

            public void onFileCreated(FileWrapper response) {
                callback.onBytes(response.getFileId());
            }

            @Override
            public void onCancel() {
                callback.onStatus(UploadStatus.EMPTY_FILE_BUILDING);
            }

            @Override
            public void onError(Throwable t) {
                callback.onError(t);
            }
        };
    }

    /**
     * Special callback to handle send
     *
     * @param callback callback to extend
     * @return special callback invoking specials
     */
    private ApiCallback createSendCallback(TransferListener callback) {
        // Success ends the upload with onSuccess. Cancel reports FILE_SENDING as the stage where
        // it stopped.
        return new ApiCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                onFileSent(response);
            }

            public void onFileSent(ResponseBody response) {
                callback.onSuccess();
            }

            @Override
            public void onCancel() {
                callback.onStatus(UploadStatus.FILE_SENDING);
            }

            @Override
            public void onError(Throwable t) {
                callback.onError(t);
            }
        };
    }


    /**
     * Creates the empty file and then uploads the stream into it.
     *
     * @param filename name for file sent
     * @param file     input stream for file content
     * @param size     total_bytes of given file
     * @param userId   user id sent with the file
     * @param callback listener to callback
     */
    public void uploadStream(String filename, InputStream file, long size, long userId, TransferListener callback) {

        // Both requests are built before anything is submitted. Creation is listed first in the
        // group. Either step can deliver onError to the same listener.
        ApiRequest emptyFileCreateRequest = submitFileCreation(filename, size, userId, createFileCallback(callback));
        ApiRequest uploadServiceRequest = uploadStreamRequest(filename, file, size, userId, callback);
        Logger.i("uploadStreamAsV2 - %s", uploadServiceRequest);

//        create request group
        ApiRequestGroup fileUpload = ApiRequestGroup.of(emptyFileCreateRequest, uploadServiceRequest);

        Logger.i("uploadStreamAsV2 RequestQueue - %s, %s", fileUpload, requestQueue.getQueue());
        // This is the same object as requestQueue.
        RequestQueue queue = requestQueue;
        CancelableQueue cancelableQueue = new CancelableQueue(fileUpload, queue);
        // The cancel handle reaches the caller before the group is submitted, so it can be
        // cancelled at any point.
        callback.onFile(cancelableQueue);
        requestQueue.submit(fileUpload);
    }

    /**
     * Only EMPTY_FILE_BUILDING and FILE_SENDING are reported by this class, and only on cancel.
     */
    public enum UploadStatus {
        NONE, EMPTY_FILE_BUILDING, EMPTY_FILE_CREATED, FILE_SENDING, FILE_UPLOADED
    }
}
