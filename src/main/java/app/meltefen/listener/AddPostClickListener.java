/*
 * Handles the tap that submits a new post. An empty message is refused with a toast. Otherwise the
 * stored user id, a fixed post type, the message text and an optional image are packed into
 * multipart parts and sent through ApiService.addPost. The request runs asynchronously:
 * AddPostCallback receives the progress dialog and the activity, and is wrapped in
 * ApiResponseHandler to handle the reply. The image comes from the shared static
 * AppConstants.imageFile, so whatever file was last stored there is uploaded.
 */
package app.meltefen.listener;

import app.common.AppUtils;
import retrofit2.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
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

import cc.cloudist.acplibrary.ACProgressFlower;

import java.io.File;

public final class AddPostClickListener implements View.OnClickListener {
	public final AddPostActivity activity;
	
	public AddPostClickListener(AddPostActivity addPostActivity) {
		this.activity = addPostActivity;
	}
	
	@Override
	public final void onClick(View view) {
		AddPostActivity addPostActivity = this.activity;
		int i = AddPostActivity.NONE;
		View findViewById = addPostActivity.findCachedViewById(R.id.etMessage);
		// Returns before any request is built, so nothing is sent when AppUtils.isTextEqual
		// reports the message field as empty.
		if (AppUtils.isTextEqual((EditText) findViewById, "")) {
			Toast.makeText(addPostActivity, addPostActivity.getResources().getString(R.string.PleaseAddwhatsInYourMing), Toast.LENGTH_SHORT).show();
			return;
		}
		MediaType mediaType = MediaType.parse("text/plain");
		PreferenceStore preferenceStore = addPostActivity.appHelper;
		// String.valueOf turns a null stored id into the text "null" instead of throwing.
		RequestBody rb_user_id = RequestBody.create(
				mediaType,
				String.valueOf(
						preferenceStore.getString("id")
				)
		);
		
		RequestBody rb_post_type = RequestBody.create(
				MediaType.parse("text/plain"),
				"1"
		);
		
		MediaType mediaType2 = MediaType.parse("text/plain");
		View findViewById2 = addPostActivity.findCachedViewById(R.id.etMessage);
		RequestBody rb_desc = AppUtils.textBody((EditText) findViewById2, mediaType2);
		MultipartBody.Part body;
		// The image_video part is always sent. With no file it carries an empty filename and an
		// empty text body; otherwise it carries the file's own name and contents.
		if (AppConstants.imageFile == null) {
			body = MultipartBody.Part.createFormData("image_video", "", RequestBody.create(MediaType.parse("text/plain"), ""));
		} else {
			MediaType mediaType3 = MediaType.get("multipart/form-data");
			File file = AppConstants.imageFile;
			RequestBody createFile = RequestBody.create(mediaType3, file);
			File file2 = AppConstants.imageFile;
			String name = file2.getName();
			body = MultipartBody.Part.createFormData("image_video", name, createFile);
		}
		MultipartBody.Part part2 = body;
		
		ACProgressFlower.Builder builder = new ACProgressFlower.Builder(addPostActivity);
		builder.direction(100);
		builder.themeColor(Color.WHITE);
		builder.fadeColor(Color.DKGRAY);
		ACProgressFlower loadingDialog = AppUtils.buildDialog(builder, null, "Builder(c)\n            .…lor(Color.DKGRAY).build()", false);
		ApiService apiService = (ApiService) AppUtils.createService(ApiService.class);
		Call<ResponseBody> call = apiService.addPost(rb_user_id, rb_post_type, rb_desc, part2);
		AddPostCallback callback = new AddPostCallback(loadingDialog, addPostActivity);
		call.enqueue(new ApiResponseHandler(callback));
	}
}
