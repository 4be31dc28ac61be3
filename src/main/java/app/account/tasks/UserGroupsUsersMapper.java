/*
 * Holds a UserGroupsUsersTask and its session. apply treats the input as a String token and
 * forwards it to sendUserGroupsUsers.
 */
package app.account.tasks;

import queue.RequestQueue;

import java.util.function.Function;

public final class UserGroupsUsersMapper implements Function {

	public final UserGroupsUsersTask task;
	public final RequestQueue session;

	public UserGroupsUsersMapper(UserGroupsUsersTask task, RequestQueue session) {
		this.task = task;
		this.session = session;
	}

	@Override
	public final Object apply(Object obj) {
		return UserGroupsUsersTask.sendUserGroupsUsers(task, session, (String)obj);
	}
}
