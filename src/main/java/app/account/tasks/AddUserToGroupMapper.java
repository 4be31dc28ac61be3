/*
 * Captures an AddUserToGroupTask and its session. apply treats the input as the String token and
 * calls sendAddUserToGroup.
 */
package app.account.tasks;

import queue.RequestQueue;

import java.util.function.Function;

public final class AddUserToGroupMapper implements Function {

	public final AddUserToGroupTask task;
	public final RequestQueue session;

	public AddUserToGroupMapper(AddUserToGroupTask task, RequestQueue session) {
		this.task = task;
		this.session = session;
	}

	@Override
	public final Object apply(Object obj) {
		return AddUserToGroupTask.sendAddUserToGroup(task, session, (String)obj);
	}
}
