/*
 * Lists program PDF files fetched from the server and shows a banner ad depending on the
 * isPaidUser and isWeightSubscribed preferences. onCreate sets the locale and status bar, wires
 * the back button and creates pdfs. It then either shows a storage-permission dialog or calls
 * loadPdfs at once. loadPdfs clears pdfs, shows a loading dialog and enqueues the request;
 * PdfResponseCallback fills pdfs and binds the RecyclerView. onRequestPermissionsResult loads
 * after a full grant or explains again. The lifecycle methods pause, resume and destroy the ad
 * view through getAdView, which needs adView set in onCreate.
 */
package app.meltefen.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import app.common.AppUtils;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.meltefen.listener.AdEventLogger;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.PdfBackClickListener;
import app.meltefen.listener.PdfPermissionDialogListener;
import app.meltefen.listener.PdfPermissionRequestListener;
import app.model.PdfFile;
import app.meltefen.R;


import cc.cloudist.acplibrary.ACProgressFlower;


import com.google.android.gms.ads.AdView;

import j.k.b.f_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public final class PDFActivity extends LocalizedBaseActivity {
   public static final int START_PAGE = 0;
   public ArrayList<PdfFile> pdfs;
   /**
    * Assigned in onCreate and read through getAdView, which does not return while it is null.
    */
   public AdView adView;
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   /**
    * Returns the cached view for id, or looks it up through getDelegate() and stores it. Null
    * results are not cached, so a missing id is searched again on each call.
    */
   public View findCachedView(int id) {
      Map<Integer, View> viewCache = this.viewCache;
      View view = viewCache.get(id);
      if (view == null) {
         view = this.getDelegate().findViewById(id);
         if (view != null) {
            viewCache.put(id, view);
         }
      }

      return view;
   }

   @Override
   public int getLayoutResId() {
      return R.layout.activity_pdf;
   }

   public final void loadPdfs() {
      // Clearing before each request keeps a reload from appending duplicates of rows from an
      // earlier response.
      Collection<PdfFile> currentPdfs = this.pdfs;
      f_2.c(currentPdfs);
      if (!currentPdfs.isEmpty()) {
         ArrayList<PdfFile> pdfList = this.pdfs;
         f_2.c(pdfList);
         pdfList.clear();
      }

      ACProgressFlower.Builder builder = new ACProgressFlower.Builder(this);
      builder.direction(100);
      builder.themeColor(Color.WHITE);
      builder.fadeColor(Color.DKGRAY);
      ACProgressFlower loadingDialog = AppUtils.buildDialog(builder, (String)null, "Builder(c)\n            .…lor(Color.DKGRAY).build()", false);
      Call<ResponseBody> call = ((ApiService)AppUtils.createService(ApiService.class)).getProgramFile(String.valueOf(this.appHelper.getString("id")));
      PdfResponseCallback callback = new PdfResponseCallback(loadingDialog, this);
      f_2.f(call, "call");
      f_2.f(callback, "callback");
      call.enqueue(new ApiResponseHandler(callback));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AppUtils appUtils = AppUtils.INSTANCE;
      appUtils.setLocale(this, "fr");
      appUtils.applyStatusBarColor(this);
      ((AppCompatImageView)this.findCachedView(R.id.btnBack)).setOnClickListener(new PdfBackClickListener(this));
      // Created before loadPdfs can run just below, since that method and the callback dereference
      // it.
      this.pdfs = new ArrayList<>();
      // When the permission check compared against FALSE matches, the OK/Cancel dialog's listener
      // takes over. Otherwise the list loads immediately.
      if (f_2.a(appUtils.hasStoragePermissions(this), Boolean.FALSE)) {
         String message = this.getResources().getString(R.string.cameraPermission);
         f_2.e(message, "resources.getString(R.string.cameraPermission)");
         appUtils.showOkCancelDialog(this, message, new PdfPermissionDialogListener(this));
      } else {
         this.loadPdfs();
      }

      // adView is assigned only here, after loadPdfs may already have enqueued a request. onPause,
      // onResume and onDestroy all depend on this assignment having run.
      this.adView = (AdView)this.findViewById(R.id.adView);
      // The ad loads when both preference strings pass the check against "false"; any other
      // combination hides the ad view.
      if (f_2.a(this.appHelper.getString("isPaidUser"), "false") && f_2.a(this.appHelper.getString("isWeightSubscribed"), "false")) {
         com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
         com.google.android.gms.ads.AdRequest adRequest = adRequestBuilder.build();
         f_2.e(adRequest, "Builder().build()");
         this.getAdView().loadAd(adRequest);
         this.getAdView().setAdListener(new AdEventLogger());
      } else {
         this.getAdView().setVisibility(View.GONE);
      }

   }

   @Override
   public void onPause() {
      this.getAdView().pause();
      super.onPause();
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      f_2.f(permissions, "permissions");
      f_2.f(grantResults, "grantResults");
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Only request code 200 is handled; other codes go no further than super.
      if (200 == requestCode) {
         boolean allGranted;
         // Needs three results, so a shorter array counts as not granted. 0 is PackageManager.PERMISSION_GRANTED.
         if (grantResults.length >= 3 && grantResults[0] == 0 && grantResults[1] == 0 && grantResults[2] == 0) {
            allGranted = true;
         } else {
            allGranted = false;
         }

         if (allGranted) {
            this.loadPdfs();
         } else if (Build.VERSION.SDK_INT >= 23 && this.shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
            String message = this.getResources().getString(R.string.cameraPermission);
            f_2.e(message, "resources.getString(R.string.cameraPermission)");
            PdfPermissionRequestListener okListener = new PdfPermissionRequestListener(this, permissions);
            f_2.f(this, "context");
            f_2.f(message, "message");
            f_2.f(okListener, "okListener");
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setMessage(message);
            dialogBuilder.setPositiveButton(this.getResources().getString(R.string.ok), okListener);
            String cancelText = this.getResources().getString(R.string.cancel);
            // A null listener on Cancel only closes the dialog, since AlertDialog buttons dismiss
            // it on click.
            dialogBuilder.setNegativeButton(cancelText, null);
            dialogBuilder.create().show();
         }
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      this.getAdView();
      this.getAdView().resume();
   }

   @Override
   public void onDestroy() {
      getAdView().destroy();
      super.onDestroy();
   }

   /**
    * Returns the ad view. If the field is still null, the throw null line raises a
    * NullPointerException unless the call before it throws first.
    */
   public final AdView getAdView() {
      AdView adView = this.adView;
      if (adView == null) {
         f_2.k("mAdView");
         throw null;
      }

      return adView;
   }
}
