package queue;

import app.requests.ServiceClient;

import retrofit2.Retrofit;

/**
 * Sets the injected members of a RequestQueue.
 */
public final class RequestQueue_MembersInjector {

    private RequestQueue_MembersInjector() {
    }

    public static void injectDependencies(RequestQueue instance, ServiceClient serviceClient, Retrofit retrofit) {
        instance.serviceClient = serviceClient;
        instance.retrofit = retrofit;
    }
}
