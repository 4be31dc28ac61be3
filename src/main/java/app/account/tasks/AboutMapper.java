/*
 * Adapts AboutTask to a Function: apply casts its input to a String access token and returns
 * sendAbout's Single for the stored session.
 */
package app.account.tasks;

import queue.RequestQueue;

import java.util.function.Function;

public final class AboutMapper implements Function {

	public final RequestQueue session;

	public AboutMapper(RequestQueue session) {
		this.session = session;
	}

	@Override
	public final Object apply(Object obj) {
		return AboutTask.sendAbout(session, (String) obj);
	}
}
