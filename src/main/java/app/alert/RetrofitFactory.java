/*
 * Builds a Retrofit instance for the given base URL, backed by an OkHttp client that follows SSL
 * redirects, retries on connection failure and uses 30-second connect and read timeouts.
 */
package app.alert;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class RetrofitFactory {
    public static Retrofit createRetrofit(String host) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(host);

        OkHttpClient okHttpClient;
        try {
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

            // Build the base OkHttpClient
            okHttpClient = okHttpClientBuilder.build();

            // Configure the OkHttpClient with extended timeouts
            okHttpClient = okHttpClient.newBuilder()
                    .followSslRedirects(true)
                    .connectTimeout(30, TimeUnit.SECONDS)  // Extended connect timeout
                    .readTimeout(30, TimeUnit.SECONDS)     // Extended read timeout
                    .retryOnConnectionFailure(true)
                    .build();
        } catch (Exception e) {
            // Any failure while building the client is rethrown unchecked, so the caller gets a
            // RuntimeException instead of a Retrofit.
            throw new RuntimeException(e);
        }
        builder.client(okHttpClient);
        return builder.build();
    }
}
