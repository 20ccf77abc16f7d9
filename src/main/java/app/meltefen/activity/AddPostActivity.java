/*
 * Post-composition screen that picks an image, crops it and gets it ready for posting. A URI
 * picked under request code 1 or 2 goes to startCrop, which launches the uCrop activity under code
 * 69 with a fresh output file. handleCropResult then shows the crop, resolves the output file to a
 * path, stores it in the static AppConstants fields and reveals the post button. The outputUri
 * field links startCrop to handleCropResult, so a crop result resolves a path only after startCrop
 * has run in the same instance. Permission results and a preference-gated banner ad are handled
 * alongside.
 */
package app.meltefen.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import app.meltefen.R;


import app.meltefen.listener.AdStatusListener;
import app.meltefen.listener.AddPostBackClickListener;
import app.meltefen.listener.AddPostClickListener;
import app.meltefen.listener.AddPostPhotoClickListener;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.PermissionRequestListener;
import app.common.AppConstants;
import app.common.ImageChooser;
import app.common.PreferenceStore;
import app.common.UriPathResolver;

import com.google.android.gms.ads.AdView;
import com.yalantis.ucrop.UCropActivity;

import j.k.b.f_2;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class AddPostActivity extends LocalizedBaseActivity {

    public static final int NONE = 0;

    public AdView adView;

    /**
     * Output file URI chosen by the latest startCrop; handleCropResult resolves this field, not
     * the intent extra, into the stored path.
     */
    public Uri outputUri;

    /**
     * Created in onCreate; its showImageSourceDialog runs once all three permissions are granted.
     */
    public ImageChooser permissionManager;

    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Cached lookup; a view that resolves to null is not cached and is looked up again next time.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_add_post;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Codes 1 and 2 return a picked image URI that is passed to startCrop.
        // Code 69 is the crop screen opened by startCrop, and 6709 is also routed to
        // handleCropResult.
        if (requestCode != 1 || resultCode != RESULT_OK || intent == null) {
            // Code 6709 clears the image first and then passes any result code on. A failed crop
            // therefore leaves the view empty, and a result code of 404 shows its error toast.
            if (requestCode == 6709 && intent != null) {
                ((AppCompatImageView) findCachedViewById(R.id.imageView)).setImageDrawable(null);
                handleCropResult(resultCode, intent);
            } else if (requestCode == 2 && resultCode == RESULT_OK && intent != null) {
                Uri data = intent.getData();
                f_2.c(data);
                startCrop(data);
            } else if (resultCode != RESULT_OK || requestCode != 69) {
            } else {
                // result of the crop screen started in startCrop
                f_2.c(intent);
                // Reached only for code 69 with RESULT_OK, so on this path handleCropResult always
                // takes its success branch. A cancelled crop under 69 lands in the empty branch
                // above and the image stays as it was.
                handleCropResult(resultCode, intent);
            }
        } else {
            // Code 1 with RESULT_OK and a non-null intent; its data URI becomes the crop input.
            Uri data2 = intent.getData();
            f_2.c(data2);
            startCrop(data2);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        f_2.f(this, "context");
        f_2.f("fr", "languageToLoad");
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        f_2.f(this, "activity");
        Window window = getWindow();
        // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which setStatusBarColor needs.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
        // Bound to this activity for the pick flow; onRequestPermissionsResult uses it after a
        // full grant.
        this.permissionManager = new ImageChooser(this);
        ((AppCompatImageView) findCachedViewById(R.id.btnBack1)).setOnClickListener(new AddPostBackClickListener(this));
        ((AppCompatImageView) findCachedViewById(R.id.btnCamera)).setOnClickListener(new AddPostPhotoClickListener(this));
        ((TextView) findCachedViewById(R.id.btnPost)).setOnClickListener(new AddPostClickListener(this));
        View findViewById = findViewById(R.id.adView);
        f_2.e(findViewById, "findViewById(R.id.adView)");
        AdView adView2 = (AdView) findViewById;
        f_2.f(adView2, "<set-?>");
        this.adView = adView2;
        PreferenceStore preferenceStore = this.appHelper;
        f_2.c(preferenceStore);
        // As on the weight screens, the banner loads only when both stored flags pass the check
        // against "false"; otherwise it is hidden.
        if (f_2.a(preferenceStore.getString("isPaidUser"), "false")) {
            PreferenceStore preferenceStore2 = this.appHelper;
            f_2.c(preferenceStore2);
            if (f_2.a(preferenceStore2.getString("isWeightSubscribed"), "false")) {
                com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
                com.google.android.gms.ads.AdRequest adRequest = adRequestBuilder.build();
                f_2.e(adRequest, "Builder().build()");
                getAdView().loadAd(adRequest);
                getAdView().setAdListener(new AdStatusListener());
                return;
            }
        }
        getAdView().setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        f_2.f(permissions, "permissions");
        f_2.f(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 200 expects at least three grant results in request order, and 0 is
        // PERMISSION_GRANTED. A shorter array, as from a cancelled request, is ignored.
        if (200 == requestCode && grantResults.length >= 3) {
            int firstResult = grantResults[0];
            boolean allGranted = true;
            // Any one of the three results that is not 0 counts as a refusal; e.g. {0, 0, -1} goes
            // to the rationale branch.
            if (firstResult != 0 || grantResults[1] != 0 || grantResults[2] != 0) {
                allGranted = false;
            }
            if (allGranted) {
                ImageChooser permissionManager2 = this.permissionManager;
                f_2.c(permissionManager2);
                permissionManager2.showImageSourceDialog();
            } else if (Build.VERSION.SDK_INT >= 23 && shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                String string = getResources().getString(R.string.cameraPermission);
                f_2.e(string, "resources.getString(R.string.cameraPermission)");
                // The OK button's listener receives the original permissions array; Cancel has no
                // listener, so it only dismisses the dialog.
                PermissionRequestListener permissionRequestListener = new PermissionRequestListener(this, permissions);
                f_2.f(this, "context");
                f_2.f(string, "message");
                f_2.f(permissionRequestListener, "okListener");
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(string);
                builder.setPositiveButton(getResources().getString(R.string.ok), permissionRequestListener);
                String string2 = getResources().getString(R.string.cancel);
                builder.setNegativeButton(string2, null);
                builder.create().show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        f_2.f(this, "context");
        f_2.f("fr", "languageToLoad");
        // Reapplies the French locale on every resume, before the ad resumes.
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        getAdView().resume();
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before the activity, just as onPause pauses it before super.onPause.
        getAdView().destroy();
        super.onDestroy();
    }

    public final AdView getAdView() {
        AdView adView2 = this.adView;
        if (adView2 != null) {
            return adView2;
        }
        f_2.k("mAdView");
        throw null;
    }

    @Override
    public void onPause() {
        getAdView().pause();
        super.onPause();
    }

    public final void startCrop(Uri uri) {
        Random random = new Random();
        // nextInt(10000) gives 0 to 9999, so names run from MYDIET_0.png to MYDIET_9999.png.
        String fileName = "MYDIET_" + random.nextInt(10000) + ".png";
        StringBuilder builder = new StringBuilder();
        // The app-specific external pictures directory; the MYDIET subfolder is created below if
        // it is absent.
        builder.append(getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        String picturesDir = builder.toString();
        File file = new File(picturesDir + "/MYDIET");
        if (!file.exists()) {
            file.mkdirs();
        }
        Uri fromFile = Uri.fromFile(new File(file, fileName));
        // Kept so that handleCropResult can later resolve the file path.
        this.outputUri = fromFile;
        f_2.c(fromFile);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Extras for the uCrop activity: input and output URIs, a 16:9 aspect ratio and a maximum
        // result size of 720 by 480 pixels.
        bundle.putParcelable("com.yalantis.ucrop.InputUri", uri);
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", fromFile);
        bundle.putFloat("com.yalantis.ucrop.AspectRatioX", 16.0f);
        bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 9.0f);
        bundle.putInt("com.yalantis.ucrop.MaxSizeX", 720);
        bundle.putInt("com.yalantis.ucrop.MaxSizeY", 480);
        intent.setClass(this, UCropActivity.class);
        intent.putExtras(bundle);
        // Code 69 is what onActivityResult checks to route the crop result to handleCropResult.
        startActivityForResult(intent, 69);
    }

    public final void handleCropResult(int resultCode, Intent intent) {
        Uri uri = this.outputUri;
        // A result that is not OK ends here; only code 404 shows a toast, with the message of the
        // Throwable in the "error" extra.
        if (resultCode != RESULT_OK) {
            if (resultCode == 404) {
                Toast.makeText(this, ((Throwable) intent.getSerializableExtra("error")).getMessage(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        ((AppCompatImageView) findCachedViewById(R.id.imageView)).setImageURI((Uri) intent.getParcelableExtra("com.yalantis.ucrop.OutputUri"));
        // The image shown comes from the intent's output extra, while the stored path comes from
        // the outputUri field.
        f_2.c(uri);
        String path = UriPathResolver.getPath(this, uri);
        f_2.c(path);
        f_2.f(path, "<set-?>");
        // Static fields, so the chosen path and File stay visible to other code until they are
        // overwritten.
        AppConstants.imagePath = path;
        // Built from the stored path. The post button below is made visible only here, so it
        // appears only after a successful crop.
        AppConstants.imageFile = new File(AppConstants.imagePath);
        ((TextView) findCachedViewById(R.id.btnPost)).setVisibility(View.VISIBLE);
    }
}
