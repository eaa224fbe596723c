/*
 * Builds one shared Retrofit instance on the first request and returns that same instance on later
 * calls. Its OkHttp client logs full request and response bodies and uses 120-second connect, read
 * and write timeouts. Responses are parsed by a lenient Gson that uses StringAdapter for strings,
 * and calls can return RxJava 2 types. The base URL is read only when the instance is built, so
 * changing the property afterwards has no effect.
 */
package com.melmeren.zen4kpro.remote;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melmeren.zen4kpro.utils.StringAdapter;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import strings.secure.runtime.codec.internal.support.StringDecoder;

public class RetroConfection {
    /**
     * Null until the first getRetrofit call. After that call, the same instance is returned every
     * time.
     */
    private static Retrofit retrofit = null;
    /**
     * The builder is shared, and only the null check in getRetrofit keeps the interceptor from
     * being added more than once.
     */
    private static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    private static HttpLoggingInterceptor loggingInterceptor =
            new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);

    /**
     * The server's base URL. The Java system property ibopro.server (e.g. http://127.0.0.1:<port>/),
     * when set, comes before the built-in address; a "/" is added at its end if missing.
     */
    public static String getBaseUrl(){
        String server = System.getProperty("ibopro.server");
        if (server != null && !server.isEmpty()) {
            return server.endsWith("/") ? server : server + "/";
        }
        return StringDecoder.decode("ScKit-d38bfdd57832ed3c6ddf173abaf67510191486ab38274b8dd72a6cb7d861e0e8", "ScKit-de7787217ec3d7b3");
    }

    public static Retrofit getRetrofit() {
        if (retrofit == null) {

            //Add logging Interceptor
            clientBuilder.addInterceptor(loggingInterceptor).connectTimeout(120, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).writeTimeout(120, TimeUnit.SECONDS);

            // serializeNulls writes null fields as JSON null in request bodies, and setLenient
            // lets the parser accept JSON that strict mode would reject.
            Gson gson = new GsonBuilder().registerTypeAdapter(String.class, new StringAdapter()).serializeNulls().setLenient().create();

            retrofit = new Retrofit.Builder().client(clientBuilder.build()).baseUrl(getBaseUrl()).addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();

        }


        return retrofit;
    }
}
