package app.account.tasks;

import queue.RequestQueue;

import java.util.function.Function;

public final class AccountsMapper implements Function {

	public final RequestQueue session;

	public AccountsMapper(RequestQueue session) {
		this.session = session;
	}

	@Override
	public final Object apply(Object obj) {
		return AccountsTask.sendAccounts(session, (String) obj);
	}
}
