/*
 * Stores a DeleteGroupTask and a session so that apply can send the cast String token through
 * sendDeleteGroup.
 */
package app.account.tasks;

import queue.RequestQueue;

import java.util.function.Function;

public final class DeleteGroupMapper implements Function {

	public final DeleteGroupTask task;
	public final RequestQueue session;

	public DeleteGroupMapper(DeleteGroupTask task, RequestQueue session) {
		this.task = task;
		this.session = session;
	}

	@Override
	public final Object apply(Object obj) {
		return DeleteGroupTask.sendDeleteGroup(task, session, (String)obj);
	}
}
