package app.common.network;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory {

    public final Retrofit createRetrofit() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(System.getProperty("meltefen.api.url", "https://service.example/api/"))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                // answers on the main thread, as Retrofit does by itself on a phone (off a phone it can't tell)
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build();
        Intrinsics.checkNotNullExpressionValue(retrofit, "builder\n            .cli…d())\n            .build()");

        return retrofit;
    }
}
