/*
 * Supplies RxJava2CallAdapterFactory instances from a held ApiModule through dagger's Factory
 * interface. create wraps a module, and each get() calls the static proxy, which asks the module
 * for a factory and rejects a null result.
 */
package app.network;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class ApiModule_ProvideRxAdapterFactoryFactory implements dagger.internal.Factory {
  private final ApiModule module;

  public ApiModule_ProvideRxAdapterFactoryFactory(ApiModule module) {
    this.module = module;
    
  }

  public static RxJava2CallAdapterFactory proxyProvideRxAdapterFactory(ApiModule instance) {
    return dagger.internal.Preconditions.checkNotNull(
    		instance.rxAdapterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideRxAdapterFactoryFactory create(ApiModule module) {
    return new ApiModule_ProvideRxAdapterFactoryFactory(module);
  }

  @Override
  public RxJava2CallAdapterFactory get() {
    // Each call returns a fresh factory, since rxAdapterFactory calls create() every time.
    return proxyProvideRxAdapterFactory(module);
  }
}
