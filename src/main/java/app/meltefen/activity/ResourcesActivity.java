/*
 * Resource list screen. onCreate shows a progress dialog and then sends the request, whose
 * response ResourcesResponseHandler turns into items.
 */
package app.meltefen.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;

import app.common.AppUtils;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.meltefen.R;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.ResourcesResponseHandler;
import app.model.VideoGroup;

import cc.cloudist.acplibrary.ACProgressFlower;

import java.util.ArrayList;

/**
 * Resource list screen: loads the user's resource groups into items through ResourcesResponseHandler,
 * which also closes loadingDialog.
 */
public final class ResourcesActivity extends LocalizedBaseActivity {
    public Dialog loadingDialog;
    public ArrayList<VideoGroup> items = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_resources;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ACProgressFlower.Builder builder = new ACProgressFlower.Builder(this).direction(100).themeColor(Color.WHITE).fadeColor(Color.DKGRAY);
        // The dialog is created before the request is sent, because the response handler closes
        // loadingDialog. If it were built later, the handler could find it null.
        loadingDialog = AppUtils.buildDialog(builder, null, "", false);
        // The request asks for the stored user id in the app's current language, so switching
        // language loads different resources.
        AppUtils.createService(ApiService.class)
                .getResources(AppUtils.getPrefValue(appHelper, "id"), languagePrefs.getLanguage())
                .enqueue(new ApiResponseHandler(new ResourcesResponseHandler(this)));
    }
}
