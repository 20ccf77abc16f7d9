/*
 * Submits the ingredients picked on the item detail screen. An empty selection is rejected with a
 * toast; otherwise it builds a progress dialog, turns the selected string ids into integers and
 * sends them with the item id and user id through toggleBookmark, with ItemDetailCallback handling
 * the reply.
 */
package app.meltefen.listener;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.common.network.ResultCallback;
import app.common.network.RetrofitFactory;
import app.meltefen.R;
import app.meltefen.activity.ItemDetailActivity;

import j.k.b.Intrinsics;
import okhttp3.ResponseBody;
import retrofit2.Call;

import java.util.ArrayList;

public final class ItemDetailSubmitClickListener implements View.OnClickListener {
    public final ItemDetailActivity activity;

    public ItemDetailSubmitClickListener(ItemDetailActivity itemDetailActivity) {
        this.activity = itemDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        ItemDetailActivity itemDetailActivity = activity;
        int i10 = ItemDetailActivity.DEFAULT_VALUE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemDetailActivity, "this$0");
        // selectedIds must be an ArrayList, or this cast fails.
        if (((ArrayList) itemDetailActivity.selectedIds).size() == 0) {
            Toast.makeText(itemDetailActivity, itemDetailActivity.getResources().getString(R.string.pleaseSelectAtLeastOneItemFromIngrefients), Toast.LENGTH_SHORT).show();
            return;
        }
        // String.valueOf turns a missing id extra into the text "null" rather than null.
        String id = String.valueOf(activity.getIntent().getStringExtra("id"));
        cc.cloudist.acplibrary.ACProgressFlower.Builder builder = new cc.cloudist.acplibrary.ACProgressFlower.Builder(
                activity
        );
        builder.direction(100);
        builder.themeColor(Color.WHITE);
        builder.fadeColor(Color.DKGRAY);
        activity.progressDialog = app.common.AppUtils.buildDialog(
                builder,
                null,
                "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()",
                false
        );
        ArrayList<Integer> ids = new ArrayList<>();
        int size = ((ArrayList) activity.selectedIds).size();
        for (int i11 = 0; i11 < size; i11++) {
            Object obj = ((ArrayList) this.activity.selectedIds).get(i11);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "checkedItemList!![i]");
            // Each entry must be a numeric string, or parseInt throws NumberFormatException; for
            // example ["3", "7"] becomes [3, 7], which the log below prints as [3, 7].
            ids.add(Integer.parseInt((String) obj));
        }
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(ids);
        Log.e("Param", sb.toString());
        // A new Retrofit service is created on each click.
        ApiService serv = new RetrofitFactory().createRetrofit().create(ApiService.class);
        String userId = app.common.AppUtils.getPrefValue(activity.appHelper, "id");
        Object[] array = ids.toArray();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(array, "ids.toArray()");
        Call<ResponseBody> call = serv.toggleBookmark(userId, id, "2", array);
        ResultCallback callback = new ItemDetailCallback(activity);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        // The request runs asynchronously; ApiResponseHandler passes the outcome to
        // ItemDetailCallback, so this method returns before any reply.
        call.enqueue(new ApiResponseHandler(callback));
    }
}
