/*
 * Removes a user from a group, using the two ids fixed at construction. buildCall returns a
 * DeleteUserFromGroupMapper bound to this task and the session. Once the mapper has a token,
 * sendDeleteUserFromGroup sends key=token, groupId, then userId. Retries on auth and server
 * failures follow RetryPredicates, and the general hook always allows a retry.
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

public class DeleteUserFromGroupTask extends ApiRequest {

	/**
	 * Both ids are long, so passing them in the wrong order still compiles but targets a different
	 * group and user. The first argument is always the group.
	 */
	public DeleteUserFromGroupTask(long groupId, long userId) {
		this.groupId = groupId;
		this.userId = userId;
	}

	@Override
	public Function buildCall(RequestQueue session) {
		return new DeleteUserFromGroupMapper(this, session);
	}

	public static Single sendDeleteUserFromGroup(DeleteUserFromGroupTask task, RequestQueue session, String accessToken) {
		// The order is token string, group id, user id. Group 7 and user 15 with key "k" and token
		// "a" send ("k=a", 7, 15).
		return session.getService(AccountService.class)
				.deleteUserFromGroup(session.getTokenKey() + "=" + accessToken, task.groupId, task.userId);
	}

	private final long groupId;
	private final long userId;

	@Override
	protected boolean shouldRetryAuth(int index, Throwable t, int type) {
		return RetryPredicates.authRetry.test(ServerFailure.of(index, t, type));
	}

	@Override
	protected boolean shouldRetry(int index, Throwable t, int type) {
		// Always true for every attempt and error.
		return true;
	}

	@Override
	protected boolean shouldRetryServer(int index, Throwable t, int type) {
		return RetryPredicates.serverRetry.test(AttemptFailure.of(index, t, type));
	}

}
