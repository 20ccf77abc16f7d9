/*
 * Adapts a Retrofit callback for raw response bodies to ResultCallback, turning each call outcome
 * into a success flag and a string. The string is the body text when one arrives, otherwise the
 * HTTP status message or the failure message.
 */
package app.common.network;

import android.util.Log;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ApiResponseHandler implements Callback<ResponseBody> {
    public final ResultCallback callback;

    public ApiResponseHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        Log.e("data", call.request().url() + "\n" + response.raw().cacheResponse() + "\n" + call.request().body());
        ResponseBody body = response.body();
        // Retrofit leaves body null for non-2xx replies, so those report false with the status
        // message.
        if (body == null) {
            callback.onResult(false, String.valueOf(response.message()));
            return;
        }
        String result;
        try {
            // Reads the whole body into memory and closes it, so it can be read only once.
            result = body.string();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Intrinsics.checkNotNullExpressionValue(result, "response.body()!!.string()");
        callback.onResult(true, result);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // A throwable with no message reaches the callback as the text "null".
        callback.onResult(false, String.valueOf(t.getMessage()));
    }
}
