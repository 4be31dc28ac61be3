/*
 * Fetches the users of the group whose id is given at construction. buildCall returns a
 * UserGroupsUsersMapper carrying this task and the session. Applied to a token, the mapper calls
 * sendUserGroupsUsers, which sends key=token and the stored group id. Auth and server retries
 * follow RetryPredicates, and the general retry hook always returns true.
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

public class UserGroupsUsersTask extends ApiRequest {

	public UserGroupsUsersTask(long groupId) {
		this.groupId = groupId;
	}

	@Override
	public Function buildCall(RequestQueue session) {
		return new UserGroupsUsersMapper(this, session);
	}

	public static Single sendUserGroupsUsers(UserGroupsUsersTask task, RequestQueue session, String accessToken) {
		// The first argument joins key and token with '=', so key "k" with token "t1" gives
		// "k=t1".
		return session.getService(AccountService.class)
				.userGroupsUsers(session.getTokenKey() + "=" + accessToken, task.groupId);
	}

	/**
	 * Set once and read only through the task by the static sender.
	 */
	private final long groupId;
	
	@Override
	protected boolean shouldRetryAuth(int index, Throwable t, int type) {
		return RetryPredicates.authRetry.test(ServerFailure.of(index, t, type));
	}

	@Override
	protected boolean shouldRetry(int index, Throwable t, int type) {
		// Unconditionally allows a retry.
		return true;
	}

	@Override
	protected boolean shouldRetryServer(int index, Throwable t, int type) {
		return RetryPredicates.serverRetry.test(AttemptFailure.of(index, t, type));
	}

}
