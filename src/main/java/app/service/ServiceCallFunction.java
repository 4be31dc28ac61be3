/*
 * Adapts a RemoteService to Function<String, Single>; each apply returns a new deferred Single
 * from executeCall for that path, and no call runs until it is subscribed.
 */
package app.service;

import io.reactivex.Single;

import java.util.function.Function;

public final class ServiceCallFunction implements Function<String, Single> {

    public final RemoteService service;

    public ServiceCallFunction(RemoteService service) {
        this.service = service;
    }

    @Override
    public final Single apply(String s) {
        return RemoteService.executeCall(service, s);
    }
}
