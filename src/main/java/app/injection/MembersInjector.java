/*
 * One-method contract for setting up a given RequestQueue instance in place.
 */
package app.injection;

import queue.RequestQueue;

public interface MembersInjector {

    void inject(RequestQueue instance);
}
