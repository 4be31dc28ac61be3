/*
 * Static provider that returns the ServiceClient from RepositoryModule.createClient, failing
 * through checkNotNull with the given message if it is null.
 */
package app.network;

import app.requests.ServiceClient;

public abstract class RepositoryModule_ProvideClientFactory implements dagger.internal.Factory {

  public static ServiceClient proxyProvideClient(RepositoryModule instance) {
    return dagger.internal.Preconditions.checkNotNull(
    		instance.createClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
