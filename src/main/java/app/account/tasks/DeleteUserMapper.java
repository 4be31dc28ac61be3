/*
 * Pairs a DeleteUserTask with a session. apply casts the input to String and delegates to
 * sendDeleteUser.
 */
package app.account.tasks;

import queue.RequestQueue;

import java.util.function.Function;

public final class DeleteUserMapper implements Function {

	public final DeleteUserTask task;
	public final RequestQueue session;

	public DeleteUserMapper(DeleteUserTask task, RequestQueue session) {
		this.task = task;
		this.session = session;
	}

	@Override
	public final Object apply(Object obj) {
		return DeleteUserTask.sendDeleteUser(task, session, (String)obj);
	}
}
