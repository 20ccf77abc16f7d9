/*
 * Deletes a user ingredient on tap. It shows a spinner dialog and sends the delete request for the
 * ingredient's id through ApiService. Dismissing the dialog and updating the list at the captured
 * index are left to ResponseCallback. The call is queued asynchronously, so onClick returns before
 * the server answers.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;

import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.model.IngredientGroup;

import kotlin.jvm.internal.Ref;

import okhttp3.ResponseBody;

import retrofit2.Call;

import app.common.AppUtils;
import cc.cloudist.acplibrary.ACProgressFlower;

public final class LoadItemClickListener implements View.OnClickListener
{
    public LoadItemClickListener(ShoppingSectionAdapter owner, IngredientGroup.Ingredient model, int index)
    {
        this.owner = owner;
        this.model = model;
        this.index = index;
    }

    public final ShoppingSectionAdapter owner;
    public final int index;
    public final IngredientGroup.Ingredient model;

    @Override
    public final void onClick(final View view)
    {
        ShoppingSectionAdapter self = this.owner;
        IngredientGroup.Ingredient model = this.model;
        int index = this.index;

        String id = String.valueOf(model.id);
        // The dialog is kept in a mutable holder so ResponseCallback can reach it after the
        // asynchronous call completes.
        Ref.ObjectRef dialog = new Ref.ObjectRef<>();

        ACProgressFlower.Builder builder = new ACProgressFlower.Builder(self.context);
        // Spinner appearance: direction 100, with a white theme color fading to dark gray.
        builder.direction(100);
        builder.themeColor(Color.WHITE);
        builder.fadeColor(Color.DKGRAY);
        dialog.element = AppUtils.buildDialog(
                builder,
                null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);

        // enqueue runs the request in the background and delivers its result through
        // ApiResponseHandler to the callback built with the adapter, dialog holder and index.
        Call<ResponseBody> call = ((ApiService) AppUtils.createService(ApiService.class)).deleteUserIngredient(id);
        ResponseCallback onResponse = new ResponseCallback(self, dialog, index);
        call.enqueue(new ApiResponseHandler(onResponse));
    }
}
