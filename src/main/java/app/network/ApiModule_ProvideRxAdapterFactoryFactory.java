package app.network;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class ApiModule_ProvideRxAdapterFactoryFactory implements wc.b_2 {
  private final ApiModule module;

  public ApiModule_ProvideRxAdapterFactoryFactory(ApiModule module) {
    this.module = module;
    
  }

  public static RxJava2CallAdapterFactory proxyProvideRxAdapterFactory(ApiModule instance) {
    return wc.a_2.c(
    		instance.rxAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideRxAdapterFactoryFactory create(ApiModule module) {
    return new ApiModule_ProvideRxAdapterFactoryFactory(module);
  }

  /**
   * Every get() returns a new factory. create() with no scheduler leaves the choice of
   * subscription thread to the subscriber.
   */
  @Override
  public RxJava2CallAdapterFactory get() {
    return proxyProvideRxAdapterFactory(module);
  }
}
