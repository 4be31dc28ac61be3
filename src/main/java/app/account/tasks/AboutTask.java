/*
 * Defines the account about request, which needs only a session and a token. buildCall wraps the
 * session in an AboutMapper, and applying that mapper to a token reaches sendAbout. The auth and
 * server retry hooks return whatever the shared RetryPredicates decide, while the general hook
 * allows every retry.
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

public class AboutTask extends ApiRequest {

	public AboutTask() {
	}

	@Override
	public Function buildCall(RequestQueue session) {
		return new AboutMapper(session);
	}

	/**
	 * The service receives key and token joined by '=', so key "token" with token "abc" becomes
	 * "token=abc".
	 */
	public static Single sendAbout(RequestQueue session, String accessToken) {
		return session.getService(AccountService.class)
				.about(session.getTokenKey() + "=" + accessToken);
	}

	@Override
	protected boolean shouldRetryAuth(int attempt, Throwable error, int errorData) {
		return RetryPredicates.authRetry.test(ServerFailure.of(attempt, error, errorData));
	}

	@Override
	protected boolean shouldRetry(int attempt, Throwable error, int errorData) {
		// Returns true for every attempt count, error and errorData value, so this hook never
		// refuses a retry.
		return true;
	}

	@Override
	protected boolean shouldRetryServer(int attempt, Throwable error, int errorData) {
		return RetryPredicates.serverRetry.test(AttemptFailure.of(attempt, error, errorData));
	}
}
