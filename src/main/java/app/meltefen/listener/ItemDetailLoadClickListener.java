/*
 * On click, builds a progress dialog into the activity's progressDialog field. It then sends a
 * toggle-favourite request with the stored user id, the item id from the launching intent and the
 * activity's layout type. The asynchronous reply passes through ApiResponseHandler to
 * ItemDetailFavouriteCallback, which receives two empty ObjectRef holders for message and result.
 */
package app.meltefen.listener;

import android.graphics.Color;
import android.view.View;

import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.meltefen.activity.ItemDetailActivity;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class ItemDetailLoadClickListener implements View.OnClickListener {

    public final ItemDetailActivity activity;

    public ItemDetailLoadClickListener(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ItemDetailActivity context = this.activity;
        int i = ItemDetailActivity.DEFAULT_VALUE;
        // String.valueOf turns a missing "id" extra into the text "null" rather than null, so the
        // request is still sent.
        String id = String.valueOf(context.getIntent().getStringExtra("id"));
        cc.cloudist.acplibrary.ACProgressFlower.Builder loadingDialogBuilder = new cc.cloudist.acplibrary.ACProgressFlower.Builder(context);
        loadingDialogBuilder.direction(100);
        loadingDialogBuilder.themeColor(Color.WHITE);
        loadingDialogBuilder.fadeColor(Color.DKGRAY);
        context.progressDialog = app.common.AppUtils.buildDialog(
            loadingDialogBuilder,
            null,
            "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()",
            false
        );
        ObjectRef<String> message = new ObjectRef<>();
        ObjectRef<String> result = new ObjectRef<>();
        ApiService api = app.common.AppUtils.createService(ApiService.class);
        String userId = app.common.AppUtils.getPrefValue(context.appHelper, "id");
        String layout_type = context.layoutType;
        retrofit2.Call<okhttp3.ResponseBody> call = api.toggleFavourite(userId, id, layout_type);
        ItemDetailFavouriteCallback favouriteCallback = new ItemDetailFavouriteCallback(context, message, result);
        // enqueue returns at once, and the callback runs later, after onClick has finished.
        call.enqueue(new ApiResponseHandler(favouriteCallback));
    }
}
