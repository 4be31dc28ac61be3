package app.network;

import app.requests.ServiceClient;

public abstract class RepositoryModule_ProvideClientFactory implements wc.b_2 {

  /**
   * Static-only; every call asks the module for a new ServiceClient.
   */
  public static ServiceClient proxyProvideClient(RepositoryModule instance) {
    return wc.a_2.c(
    		instance.createClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
