package app.meltefen.listener;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.common.AppConstants;
import app.common.PreferenceStore;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.meltefen.R;
import app.meltefen.activity.AddPostActivity;

import dialogs.loading.core.LoadingDialog;

import java.io.File;

/**
 * Sends the message and an optional image as a multipart add-post request.
 */
public final class AddPostClickListener implements View.OnClickListener {
	public final AddPostActivity activity;
	
	public AddPostClickListener(AddPostActivity addPostActivity) {
		this.activity = addPostActivity;
	}
	
	@Override
	public final void onClick(View view) {
		AddPostActivity addPostActivity = this.activity;
		int i = AddPostActivity.defaultFlags;
		View findViewById = addPostActivity.findCachedViewById(R.id.etMessage);
		// When this check holds, a toast is shown and no request is made.
		if (e.a.b.a.a_2.N((EditText) findViewById, "")) {
			Toast.makeText(addPostActivity, addPostActivity.getResources().getString(R.string.PleaseAddwhatsInYourMing), Toast.LENGTH_SHORT).show();
			return;
		}
		l.x mediaType = l.x.b("text/plain");
		PreferenceStore preferenceStore = addPostActivity.preferenceStore;
		l.g0 rb_user_id = l.g0.c(
				mediaType,
				String.valueOf(
						preferenceStore.getString("id")
				)
		);
		
		// The post type is always sent as "1".
		l.g0 rb_post_type = l.g0.c(
				l.x.b("text/plain"),
				"1"
		);
		
		l.x mediaType2 = l.x.b("text/plain");
		View findViewById2 = addPostActivity.findCachedViewById(R.id.etMessage);
		l.g0 rb_desc = e.a.b.a.a_2.K((EditText) findViewById2, mediaType2);
		l.y.b_2 body;
		// With no image chosen, the "image_video" part is still sent, with an empty file name and
		// an empty body.
		if (AppConstants.imageFile == null) {
			body = l.y.b_2.b("image_video", "", l.g0.c(l.x.b("text/plain"), ""));
		} else {
			l.x mediaType3 = l.x.a("multipart/form-data");
			File file = AppConstants.imageFile;
			l.f0 createFile = new l.f0(mediaType3, file);
			File file2 = AppConstants.imageFile;
			String name = file2.getName();
			body = l.y.b_2.b("image_video", name, createFile);
		}
		l.y.b_2 part2 = body;
		
		LoadingDialog.LoadingDialogBuilder builder = new LoadingDialog.LoadingDialogBuilder(addPostActivity);
		builder.size = 100;
		builder.color = -1;
		builder.backgroundColor = Color.DKGRAY;
		LoadingDialog loadingDialog = e.a.b.a.a_2.S(builder, null, "Builder(c)\n            .…lor(Color.DKGRAY).build()", false);
		ApiService apiService = (ApiService) e.a.b.a.a_2.e(ApiService.class);
		o.d_2<l.j0> call = apiService.addPost(rb_user_id, rb_post_type, rb_desc, part2);
		// The loading dialog and the activity go to AddPostCallback, which receives the result
		// through ApiResponseHandler.
		AddPostCallback callback = new AddPostCallback(loadingDialog, addPostActivity);
		call.t(new ApiResponseHandler(callback));
	}
}
