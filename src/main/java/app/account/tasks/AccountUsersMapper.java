/*
 * Binds an AccountUsersTask to its session so that apply can cast the incoming token to String and
 * pass all three to sendAccountUsers.
 */
package app.account.tasks;

import queue.RequestQueue;

import java.util.function.Function;

public final class AccountUsersMapper implements Function {

	public final AccountUsersTask task;
	public final RequestQueue session;

	public AccountUsersMapper(AccountUsersTask task, RequestQueue session) {
		this.task = task;
		this.session = session;
	}

	@Override
	public final Object apply(Object obj) {
		return AccountUsersTask.sendAccountUsers(task, session, (String)obj);
	}
}
