/*
 * Holds an AddGroupTask and a session, and on apply casts the token to String and forwards all
 * three to sendAddGroup.
 */
package app.account.tasks;

import queue.RequestQueue;

import java.util.function.Function;

public final class AddGroupMapper implements Function {

	public final AddGroupTask task;
	public final RequestQueue session;

	public AddGroupMapper(AddGroupTask task, RequestQueue session) {
		this.task = task;
		this.session = session;
	}

	@Override
	public final Object apply(Object obj) {
		return AddGroupTask.sendAddGroup(task, session, (String)obj);
	}
}
