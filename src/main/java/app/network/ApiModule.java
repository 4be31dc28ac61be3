package app.network;

import app.net.config.RequestConfig;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Module for creating api request stuff
 */
public class ApiModule {

    private final String baseUrl;
    private final Gson gson;
    private final RequestConfig config;

    public ApiModule(String baseUrl, Gson gson, RequestConfig config) {
        this.baseUrl = baseUrl;
        // A null Gson falls back to a default instance, so gsonConverterFactory() always has one
        // to build from.
        this.gson = gson != null ? gson : new Gson();
        this.config = config;
    }


    /**
     * This allow to set what converter will we use
     * @return json converter
     */
    GsonConverterFactory gsonConverterFactory() {
        return GsonConverterFactory.create(gson);
    }


    /**
     * This will let to connect and operate with server (this means send and receive)
     * @return http client
     */
    OkHttpClient okHttpClient() {
        // Each timeout goes through toMillis(), so any part of a Duration finer than a millisecond
        // is dropped. config is read with no null check.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .readTimeout(config.getReadTimeout().toMillis(), TimeUnit.MILLISECONDS)
            .writeTimeout(config.getWriteTimeout().toMillis(), TimeUnit.MILLISECONDS)
            .connectTimeout(config.getConnectTimeout().toMillis(), TimeUnit.MILLISECONDS);

        // The logging interceptor is added only when the config asks for it; its level comes from
        // the same config.
        if (config.isLoggingEnabled()) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(config.getLogLevel());
            builder.addInterceptor(loggingInterceptor);
        }
        return builder.build();
    }

    /**
     * This allow to create all methods for making request to server
     * @param gsonConverterFactory will be use for making serializable or deserializable of request and response
     * @param okHttpClient will be use for communication
     * @return retrofit instance
     */
    Retrofit retrofit(GsonConverterFactory gsonConverterFactory, RxJava2CallAdapterFactory rxJavaFactory, OkHttpClient okHttpClient) {
        // baseUrl is used as given. Retrofit's builder rejects a null URL and needs an HTTP base
        // URL's path to end in "/".
        return new Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(gsonConverterFactory)
            .addCallAdapterFactory(rxJavaFactory)
            .build();
    }

    /**
     * This allow to return RXJava2 types from requests
     * @return RXJava2 factory
     */
    RxJava2CallAdapterFactory rxAdapterFactory(){
        return RxJava2CallAdapterFactory.create();
    }
}
