/*
 * Provides the Retrofit instance by passing the converter factory, call adapter factory and HTTP
 * client to ApiModule.retrofit, which wires them to the module's base URL. A null result is
 * rejected with checkNotNull.
 */
package app.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

public abstract class ApiModule_ProvideRetrofitFactory implements dagger.internal.Factory {

  public static Retrofit proxyProvideRetrofit(
      ApiModule instance,
      GsonConverterFactory gsonConverterFactory,
      RxJava2CallAdapterFactory rxJavaFactory,
      OkHttpClient okHttpClient) {
    return dagger.internal.Preconditions.checkNotNull(instance
        .retrofit(gsonConverterFactory, rxJavaFactory, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
