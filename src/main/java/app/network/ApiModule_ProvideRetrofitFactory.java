package app.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.model3.z_2;

public abstract class ApiModule_ProvideRetrofitFactory implements wc.b_2 {

  /**
   * All three parts are supplied by the caller, so the same client and factories can be shared
   * across instances.
   */
  public static Retrofit proxyProvideRetrofit(
      ApiModule instance,
      GsonConverterFactory gsonConverterFactory,
      RxJava2CallAdapterFactory rxJavaFactory,
      z_2 okHttpClient) {
    return wc.a_2.c(instance
        .retrofit(gsonConverterFactory, rxJavaFactory, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
