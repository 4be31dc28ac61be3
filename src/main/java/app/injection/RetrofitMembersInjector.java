package app.injection;

import queue.RequestQueue;
import queue.RequestQueue_MembersInjector;
import app.network.ApiModule;
import app.network.ApiModule_ProvideGsonConverterFactoryFactory;
import app.network.ApiModule_ProvideOkHttpClientFactory;
import app.network.ApiModule_ProvideRetrofitFactory;
import app.network.ApiModule_ProvideRxAdapterFactoryFactory;
import app.network.ContextHolder;
import app.network.RepositoryModule;
import app.network.RepositoryModule_ProvideClientFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.OkHttpClient;

/**
 * Wires a RequestQueue from an ApiModule and a RepositoryModule. The constructor is private, so
 * instances come only from the builder.
 */
public final class RetrofitMembersInjector implements MembersInjector {
    private javax.inject.Provider callAdapterFactory;
    private final RepositoryModule injectionModule;

    /**
     * This holds the provider made from the OkHttp client factory. Its value reaches
     * provideRetrofit cast to OkHttpClient.
     */
    private javax.inject.Provider schedulerProvider;
    private final ApiModule retrofitModule;

    public static RetrofitComponentBuilder builder() {
        return new RetrofitComponentBuilder();
    }

    /**
     * Builds a new Retrofit on every call. The Gson converter factory comes straight from the
     * module each time, while the call adapter and OkHttpClient come from the providers, so initProviders
     * must run first.
     */
    private Retrofit createRetrofit() {
        return ApiModule_ProvideRetrofitFactory.proxyProvideRetrofit(this.retrofitModule, ApiModule_ProvideGsonConverterFactoryFactory.proxyProvideGsonConverterFactory(this.retrofitModule), (RxJava2CallAdapterFactory) this.callAdapterFactory.get(), (OkHttpClient) this.schedulerProvider.get());
    }

    private void initProviders(ApiModule retrofitModule, RepositoryModule injectionModule) {
        this.callAdapterFactory = dagger.internal.DoubleCheck.provider(ApiModule_ProvideRxAdapterFactoryFactory.create(retrofitModule));
        this.schedulerProvider = dagger.internal.DoubleCheck.provider(ApiModule_ProvideOkHttpClientFactory.create(retrofitModule));
    }

    /**
     * Each injection gets the repository module's client and a freshly built Retrofit.
     */
    private RequestQueue injectMembers(RequestQueue instance) {
        RequestQueue_MembersInjector.injectDependencies(instance, RepositoryModule_ProvideClientFactory.proxyProvideClient(this.injectionModule), createRetrofit());
        return instance;
    }

    @Override
    
    public void inject(RequestQueue instance) {
        injectMembers(instance);
    }

    /**
     * The modules are stored before initProviders runs, because createRetrofit reads both the
     * module and the providers.
     */
    private RetrofitMembersInjector(ApiModule retrofitModule, RepositoryModule injectionModule) {
        this.injectionModule = injectionModule;
        this.retrofitModule = retrofitModule;
        initProviders(retrofitModule, injectionModule);
    }

    public static final class RetrofitComponentBuilder {
        private ApiModule retrofitModule;

        private RepositoryModule injectionModule;


        
        public RetrofitComponentBuilder setRetrofitModule(ApiModule retrofitModule) {
            this.retrofitModule = (ApiModule) dagger.internal.Preconditions.checkNotNull(retrofitModule);
            return this;
        }

        /**
         * Both modules are checked as present before the injector is constructed.
         */
        public MembersInjector build() {
            dagger.internal.Preconditions.checkBuilderRequirement(this.retrofitModule, ApiModule.class);
            dagger.internal.Preconditions.checkBuilderRequirement(this.injectionModule, RepositoryModule.class);
            return new RetrofitMembersInjector(this.retrofitModule, this.injectionModule);
        }

        
        /**
         * The argument is checked for null but not kept, so it has no effect on what build
         * returns.
         */
        public RetrofitComponentBuilder setNetworkModule(ContextHolder networkModule) {
            dagger.internal.Preconditions.checkNotNull(networkModule);
            return this;
        }

        
        public RetrofitComponentBuilder setInjectionModule(RepositoryModule injectionModule) {
            this.injectionModule = (RepositoryModule) dagger.internal.Preconditions.checkNotNull(injectionModule);
            return this;
        }

        private RetrofitComponentBuilder() {
        }
    }
}
