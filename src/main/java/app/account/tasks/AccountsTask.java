package app.account.tasks;

import queue.RequestQueue;

import com.talronor.apiclient.clients.services.IbardService;
import com.talronor.apiclient.models.Account;
import com.talronor.apiclient.models.AvailableAccounts;
import com.talronor.apiclient.models.ParamsResponse;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import api.ApiRequest;
import app.menu.MenuEntry;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;
import retry2.RetryPredicates;
import retry2.RetryPredicates.AttemptFailure;
import retry2.RetryPredicates.ServerFailure;

/**
 * The accounts the user may switch to (GET accounts), as the rows the account lists show: the
 * account's name above its owner.
 */
public class AccountsTask extends ApiRequest {

	@Override
	public Function buildCall(RequestQueue session) {
		return new AccountsMapper(session);
	}

	public static Single sendAccounts(RequestQueue session, String accessToken) {
		Call<ParamsResponse<AvailableAccounts>> call = session.getService(IbardService.class)
				.getAvailableAccounts(session.getTokenKey() + "=" + accessToken);
		return Single.fromCallable(() -> {
			Response<ParamsResponse<AvailableAccounts>> response = call.execute();
			if (!response.isSuccessful()) {
				throw new HttpException(response);
			}
			return toRows(response.body().getParams());
		});
	}

	static List<MenuEntry> toRows(AvailableAccounts available) {
		List<MenuEntry> rows = new ArrayList<>();
		for (Account account : available.getAccounts()) {
			String name = account.getNames().isEmpty() ? account.getOwner() : account.getNames().values().iterator().next();
			rows.add(new MenuEntry(name, account.getOwner()));
		}
		return rows;
	}

	@Override
	protected boolean shouldRetryAuth(int attempt, Throwable error, int errorData) {
		return RetryPredicates.authRetry.test(ServerFailure.of(attempt, error, errorData));
	}

	@Override
	protected boolean shouldRetry(int attempt, Throwable error, int errorData) {
		return true;
	}

	@Override
	protected boolean shouldRetryServer(int attempt, Throwable error, int errorData) {
		return RetryPredicates.serverRetry.test(AttemptFailure.of(attempt, error, errorData));
	}
}
