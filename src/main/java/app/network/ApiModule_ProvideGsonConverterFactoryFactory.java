package app.network;

import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiModule_ProvideGsonConverterFactoryFactory implements wc.b_2 {

  /**
   * Static-only entry point; this abstract class keeps no module of its own.
   */
  public static GsonConverterFactory proxyProvideGsonConverterFactory(ApiModule instance) {
    return wc.a_2.c(instance.gsonConverterFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
