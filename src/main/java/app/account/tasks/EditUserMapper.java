/*
 * Couples an EditUserTask with a session so that apply can pass the String-cast token to
 * sendEditUser.
 */
package app.account.tasks;

import queue.RequestQueue;

import java.util.function.Function;

public final class EditUserMapper implements Function {

	public final EditUserTask task;
	public final RequestQueue session;

	public EditUserMapper(EditUserTask task, RequestQueue session) {
		this.task = task;
		this.session = session;
	}

	@Override
	public final Object apply(Object obj) {
		return EditUserTask.sendEditUser(task, session, (String) obj);
	}
}
