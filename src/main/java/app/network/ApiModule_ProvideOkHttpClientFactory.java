/*
 * Supplies OkHttpClient instances from a held ApiModule through dagger's Factory interface. create
 * wraps a module, and each get() calls the static proxy, which builds the client and rejects a
 * null result.
 */
package app.network;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideOkHttpClientFactory implements dagger.internal.Factory {
  private final ApiModule module;

  public ApiModule_ProvideOkHttpClientFactory(ApiModule module) {
    this.module = module;
    
  }

  public static OkHttpClient proxyProvideOkHttpClient(ApiModule instance) {
    return dagger.internal.Preconditions.checkNotNull(
    		instance.okHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideOkHttpClientFactory create(ApiModule module) {
    return new ApiModule_ProvideOkHttpClientFactory(module);
  }

  @Override
  public OkHttpClient get() {
    // Each call builds a new client, since ApiModule.okHttpClient creates one per call with the
    // configured timeouts and optional logging.
    return proxyProvideOkHttpClient(module);
  }
}
