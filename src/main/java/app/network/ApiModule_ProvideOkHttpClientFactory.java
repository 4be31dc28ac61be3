package app.network;

import app.model3.z_2;

public final class ApiModule_ProvideOkHttpClientFactory implements wc.b_2 {
  private final ApiModule module;

  public ApiModule_ProvideOkHttpClientFactory(ApiModule module) {
    this.module = module;
    
  }

  public static z_2 proxyProvideOkHttpClient(ApiModule instance) {
    return wc.a_2.c(
    		instance.okHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideOkHttpClientFactory create(ApiModule module) {
    return new ApiModule_ProvideOkHttpClientFactory(module);
  }

  /**
   * Every get() asks the module again, so each call builds a new client and re-reads the config
   * timeouts.
   */
  @Override
  public z_2 get() {
    return proxyProvideOkHttpClient(module);
  }
}
