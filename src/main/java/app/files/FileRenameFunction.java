/*
 * Binds a ChangeFilenameTask and its RequestQueue, so applying the function to a token string
 * yields the rename Single from ChangeFilenameTask.renameFile.
 */
package app.files;

import io.reactivex.Single;

import java.util.function.Function;

import queue.RequestQueue;

public final class FileRenameFunction implements Function<String, Single> {
  public final ChangeFilenameTask task;
  public final RequestQueue serviceLocator;

  public FileRenameFunction(ChangeFilenameTask task, RequestQueue serviceLocator) {
    this.task = task;
    this.serviceLocator = serviceLocator;
    
  }

  @Override
  public Single apply(String str) {
    // The string argument is passed on as the token, not as the new name.
    return ChangeFilenameTask.renameFile(task, serviceLocator, str);
  }
}
