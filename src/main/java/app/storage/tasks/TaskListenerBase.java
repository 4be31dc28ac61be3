/*
 * Package-private abstract base that adds no members to ResultListener.
 */
package app.storage.tasks;

import app.storage.callbacks.ResultListener;

abstract class TaskListenerBase implements ResultListener {
}
