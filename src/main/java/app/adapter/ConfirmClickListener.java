/*
 * Sends an abuse report for a comment after the user confirms it in a dialog. The dialog is
 * dismissed first. If the comment has an id, a progress dialog is stored on the shared
 * CommunityAdapter and the report request is queued. The server reply goes to
 * DeleteResponseCallback, which gets the same adapter, row position and comment.
 */
package app.adapter;

import android.graphics.Color;
import android.content.Context;
import android.content.DialogInterface;

import app.common.PreferenceStore;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.model.Comment;

import cc.cloudist.acplibrary.ACProgressFlower;

import app.common.AppUtils;

import java.util.Objects;

import okhttp3.ResponseBody;
import retrofit2.Call;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final Comment model;
    public final CommunityAdapter adapter;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Comment model = this.model;
        CommunityAdapter adapter = this.adapter;
        int position = this.position;
        Objects.requireNonNull(dialog);
        // The dialog is dismissed before any checks, so it closes even when nothing is sent.
        dialog.dismiss();
        String commentId = model.id;
        // A comment with a null id sends no request, and no progress dialog is shown.
        if (commentId != null) {
            Context context = adapter.context;
            ACProgressFlower.Builder builder = new ACProgressFlower.Builder(context);
            builder.direction(100);
            builder.themeColor(Color.WHITE);
            builder.fadeColor(Color.DKGRAY);
            // The built dialog is stored in adapter.progressDialog, a field other code holding
            // this adapter can reach while the request runs.
            adapter.progressDialog = AppUtils.buildDialog(builder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);
            ApiService service = (ApiService) AppUtils.createService(ApiService.class);
            PreferenceStore sessionManager = adapter.sessionManager;
            Objects.requireNonNull(sessionManager);
            // The session's "id" must be present; a null value makes requireNonNull throw.
            String userId = sessionManager.getString("id");
            Objects.requireNonNull(userId);
            // Both ids are parsed as int here, so a non-numeric user or comment id throws
            // NumberFormatException before the call is queued.
            Call<ResponseBody> call = service.reportAbuse(Integer.parseInt(userId), Integer.parseInt(commentId));
            DeleteResponseCallback callback = new DeleteResponseCallback(adapter, position, model);
            // enqueue runs the request asynchronously; onClick returns at once, and the outcome
            // arrives through ApiResponseHandler.
            call.enqueue(new ApiResponseHandler(callback));
        }
    }

    public ConfirmClickListener(Comment cmt, CommunityAdapter communityAdapter, int i) {
        this.model = cmt;
        this.adapter = communityAdapter;
        this.position = i;
    }
}
