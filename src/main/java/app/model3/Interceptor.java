package app.model3;

/**
 * intercept reads the request, call and connection from the Chain it receives.
 */
public interface Interceptor {

    Response2 intercept(Chain chain);

    interface Chain {
        Request request();
        Response2 proceed(Request request);
        Connectable connection();
        Call2 call();
    }
}
