package app.meltefen.listener;

import android.view.View;

import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.meltefen.activity.ItemDetailActivity;

import j.k.b.k_2;

/**
 * Despite its name, a click sends toggleFavourite for the item in the intent's "id" extra, with
 * the activity's layoutType.
 */
public final class ItemDetailLoadClickListener implements View.OnClickListener {

    public final ItemDetailActivity activity;

    public ItemDetailLoadClickListener(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ItemDetailActivity context = this.activity;
        int i = ItemDetailActivity.initialCounter;
        // getStringExtra gives null when the extra is absent, and String.valueOf then sends the
        // text "null".
        String id = String.valueOf(context.getIntent().getStringExtra("id"));
        d.a.a.c_2.b_2 loadingDialogBuilder = new d.a.a.c_2.b_2(context);
        loadingDialogBuilder.d = 100;
        loadingDialogBuilder.b = -1;
        loadingDialogBuilder.c = -12303292;
        // The dialog is kept on the activity; nothing here dismisses it.
        context.loadingDialog = e.a.b.a.a_2.S(
            loadingDialogBuilder,
            null,
            "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()",
            false
        );
        k_2<String> message = new k_2<>();
        k_2<String> result = new k_2<>();
        ApiService api = (ApiService) e.a.b.a.a_2.e(ApiService.class);
        String userId = e.a.b.a.a_2.h(context.preferenceStore, "id");
        String layout_type = context.layoutType;
        o.d_2<l.j0> call = api.toggleFavourite(userId, id, layout_type);
        ItemDetailFavouriteCallback favouriteCallback = new ItemDetailFavouriteCallback(context, message, result);
        call.t(new ApiResponseHandler(favouriteCallback));
    }
}
