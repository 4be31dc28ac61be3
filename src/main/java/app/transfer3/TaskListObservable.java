/*
 * Keeps file entries by task id and notifies observers of each put or removal with an array of
 * change type, id and entry; on removal of an unknown id the entry is null.
 */
package app.transfer3;

import app.files.model2.FileEntry;

import java.util.Observable;
import java.util.concurrent.ConcurrentHashMap;

public class TaskListObservable extends Observable {
   public enum TaskChangeType { UPDATE, REMOVE, COMPLETE };

   private ConcurrentHashMap<Long, FileEntry> tasks = new ConcurrentHashMap<>();

   public synchronized void removeTask(long taskId){
      FileEntry task = tasks.remove(taskId);
      setChanged();
      notifyObservers(new Object[] {TaskChangeType.REMOVE, taskId, task});
   }

   public synchronized void putTask(long taskId, FileEntry task){
      tasks.put(taskId, task);
      setChanged();
      notifyObservers(new Object[] {TaskChangeType.UPDATE, taskId, task});
   }


}
