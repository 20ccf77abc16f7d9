/*
 * Toggles the like state of a comment on the server when its like control is tapped. A progress
 * dialog is stored on the shared adapter. The like/dislike request is queued with the session user
 * id and the comment id. The reply goes to LikeResponseCallback with the adapter and row position.
 */
package app.adapter;

import android.graphics.Color;
import android.content.Context;
import android.view.View;

import app.common.PreferenceStore;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.model.Comment;

import cc.cloudist.acplibrary.ACProgressFlower;

import app.common.AppUtils;

import java.util.Objects;

import okhttp3.ResponseBody;
import retrofit2.Call;

public final class SubmitClickListener implements View.OnClickListener {
    public final CommunityAdapter adapter;
    public final Comment model;
    public final int position;

    @Override
    public final void onClick(View view) {
        CommunityAdapter adapter = this.adapter;
        Comment model = this.model;
        int position = this.position;
        String commentId = model.id;
        // A comment with no id throws here, before any dialog or request.
        Objects.requireNonNull(commentId);
        Context context = adapter.context;
        ACProgressFlower.Builder builder = new ACProgressFlower.Builder(context);
        builder.direction(100);
        builder.themeColor(Color.WHITE);
        builder.fadeColor(Color.DKGRAY);
        // The dialog is kept in adapter.progressDialog, the same field the report flow writes.
        adapter.progressDialog = AppUtils.buildDialog(builder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);
        ApiService service = (ApiService) AppUtils.createService(ApiService.class);
        PreferenceStore sessionManager = adapter.sessionManager;
        Objects.requireNonNull(sessionManager);
        // Unlike the report request, both ids are sent as strings, so no numeric parsing happens
        // here.
        Call<ResponseBody> call = service.likeDislikePost(String.valueOf(sessionManager.getString("id")), commentId);
        LikeResponseCallback callback = new LikeResponseCallback(adapter, position);
        // The request runs asynchronously, and onClick returns right away.
        call.enqueue(new ApiResponseHandler(callback));
    }

    public SubmitClickListener(CommunityAdapter communityAdapter, Comment cmt, int i) {
        this.adapter = communityAdapter;
        this.model = cmt;
        this.position = i;
    }
}
