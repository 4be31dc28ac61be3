/*
 * States of an upload: queued, in progress, succeeded, failed.
 */
package app.transfer3;

public enum UploadStatus {
  BEFORE_UPLOAD,
  UPLOADING,
  UPLOADED_OK,
  UPLOADED_FAIL
}
