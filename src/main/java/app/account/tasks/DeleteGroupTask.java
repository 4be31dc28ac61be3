/*
 * Deletes the group whose id is fixed at construction. buildCall gives back a DeleteGroupMapper
 * carrying this task and the session. When the mapper is applied to a token, sendDeleteGroup sends
 * key=token together with that id. Auth and server retries follow RetryPredicates, and the general
 * hook always returns true.
 */
package app.account.tasks;

import queue.RequestQueue;

import com.talronor.apiclient2.services.AccountService;

import io.reactivex.Single;

import java.util.function.Function;

import api.ApiRequest;

import retry2.RetryPredicates;
import retry2.RetryPredicates.AttemptFailure;
import retry2.RetryPredicates.ServerFailure;

public class DeleteGroupTask extends ApiRequest {

	public DeleteGroupTask(long groupId) {
		this.groupId = groupId;
	}

	@Override
	public Function buildCall(RequestQueue session) {
		return new DeleteGroupMapper(this, session);
	}

	public static Single sendDeleteGroup(DeleteGroupTask task, RequestQueue session, String accessToken) {
		// With key "k" and token "abc" the first argument is "k=abc". The id comes from the task,
		// not from a parameter.
		return session.getService(AccountService.class)
				.deleteGroup(session.getTokenKey() + "=" + accessToken, task.groupId);
	}

	/**
	 * Private, yet the static sender in this class can still read it through task.groupId.
	 */
	private final long groupId;

	@Override
	protected boolean shouldRetryAuth(int index, Throwable t, int type) {
		return RetryPredicates.authRetry.test(ServerFailure.of(index, t, type));
	}

	@Override
	protected boolean shouldRetry(int index, Throwable t, int type) {
		// Accepts a retry no matter the attempt index, error or type.
		return true;
	}

	@Override
	protected boolean shouldRetryServer(int index, Throwable t, int type) {
		return RetryPredicates.serverRetry.test(AttemptFailure.of(index, t, type));
	}

}
