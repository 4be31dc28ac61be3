/*
 * Holds a DeleteUserFromGroupTask and a session. apply casts the token to String and calls
 * sendDeleteUserFromGroup with the task, the session and the token.
 */
package app.account.tasks;

import queue.RequestQueue;

import java.util.function.Function;

public final class DeleteUserFromGroupMapper implements Function {

	public final DeleteUserFromGroupTask task;
	public final RequestQueue session;

	public DeleteUserFromGroupMapper(DeleteUserFromGroupTask task, RequestQueue session) {
		this.task = task;
		this.session = session;
	}

	@Override
	public final Object apply(Object obj) {
		return DeleteUserFromGroupTask.sendDeleteUserFromGroup(task, session, (String)obj);
	}
}
