/*
 * Pairs an AddUserTask with a session. apply casts the token to String and hands it to
 * sendAddUser.
 */
package app.account.tasks;

import queue.RequestQueue;

import java.util.function.Function;

public final class AddUserMapper implements Function {

	public final AddUserTask task;
	public final RequestQueue session;

	public AddUserMapper(AddUserTask task, RequestQueue session) {
		this.task = task;
		this.session = session;
	}

	@Override
	public final Object apply(Object obj) {
		return AddUserTask.sendAddUser(task, session, (String) obj);
	}
}
