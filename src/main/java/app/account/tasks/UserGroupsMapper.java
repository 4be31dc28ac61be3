/*
 * Keeps a UserGroupsTask and a session. apply casts the token to String and calls sendUserGroups
 * with all three.
 */
package app.account.tasks;

import queue.RequestQueue;

import java.util.function.Function;

public final class UserGroupsMapper implements Function {

	public final UserGroupsTask task;
	public final RequestQueue session;

	public UserGroupsMapper(UserGroupsTask task, RequestQueue session) {
		this.task = task;
		this.session = session;
	}

	@Override
	public final Object apply(Object obj) {
		return UserGroupsTask.sendUserGroups(task, session, (String)obj);
	}
}
