/*
 * Exposes ApiModule's Gson converter factory through a static provider. A null result is rejected
 * by dagger's Preconditions.checkNotNull with the given message.
 */
package app.network;

import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiModule_ProvideGsonConverterFactoryFactory implements dagger.internal.Factory {

  public static GsonConverterFactory proxyProvideGsonConverterFactory(ApiModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.gsonConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
