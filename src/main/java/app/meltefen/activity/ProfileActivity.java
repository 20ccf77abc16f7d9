/*
 * Profile editing screen. onCreate wires the form's listeners and then calls fetchProfile, which
 * fills the fields through showProfile once the server answers. The picked date is kept in
 * selectedYear/Month/Day until DateSetClickListener copies it into the form. A photo chosen
 * through imageChooser comes back in onActivityResult, is previewed, and is stored in
 * AppConstants.profileImageFile. onRequestPermissionsResult opens that chooser only after every
 * requested permission has been granted.
 */
package app.meltefen.activity;

import android.graphics.Color;
import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

import app.common.AppConstants;
import app.common.AppUtils;
import app.common.ImageChooser;
import app.common.UriPathResolver;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.common.network.ResultCallback;
import app.meltefen.R;
import app.meltefen.listener.CalendarViewClickListener;
import app.meltefen.listener.CountryPickerClickListener;
import app.meltefen.listener.DateSetClickListener;
import app.meltefen.listener.HideCalendarClickListener;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.ProfileBackClickListener;
import app.meltefen.listener.ProfileCameraPermissionListener;
import app.meltefen.listener.ProfilePermissionRequestListener;
import app.meltefen.listener.ProfileSaveListener;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Profile screen (opened from the "more" tab): shows the stored profile, lets the user edit it and
 * pick a photo; ProfileSaveListener sends the update, after which fetchProfile reloads it.
 */
public final class ProfileActivity extends LocalizedBaseActivity {

    public static int DEFAULT_VALUE;

    public ImageChooser imageChooser;

    // Date picked in the calendar panel; DateSetClickListener writes it into etdob
    public int selectedDay;
    public int selectedMonth;
    public int selectedYear;

    /**
     * Lookup cache for getCachedView. Only views that were found are stored, so a missing id is
     * searched for again on every call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_profile;
    }

    public View getCachedView(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Integer.MIN_VALUE has only the top bit set, which is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
        // Without it, the status bar colour set on the next line has no effect.
        getWindow().addFlags(Integer.MIN_VALUE);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        imageChooser = new ImageChooser(this);

        ((AppCompatSpinner) getCachedView(R.id.spinnerGender)).setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.activity_profile_genders)));
        ((AppCompatSpinner) getCachedView(R.id.spinner)).setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.activity_profile_activity_levels)));

        ((CalendarView) getCachedView(R.id.calendarPicker)).setOnDateChangeListener((calendarView, year, month, dayOfMonth) -> {
            selectedYear = year;
            // CalendarView reports months from 0, so May arrives as 4 and is stored as 5.
            selectedMonth = month + 1;
            selectedDay = dayOfMonth;
        });

        getCachedView(R.id.btnBack).setOnClickListener(new ProfileBackClickListener(this));
        getCachedView(R.id.btnSave).setOnClickListener(new ProfileSaveListener(this));
        getCachedView(R.id.btnCamera).setOnClickListener(new ProfileCameraPermissionListener(this));
        getCachedView(R.id.txtCountryCode).setOnClickListener(new CountryPickerClickListener(this));
        getCachedView(R.id.etdob).setOnClickListener(new CalendarViewClickListener(this));
        getCachedView(R.id.btnDoneDate).setOnClickListener(new DateSetClickListener(this));
        getCachedView(R.id.btnCancelDate).setOnClickListener(new HideCalendarClickListener(this));

        // The form starts empty and is filled asynchronously. The test waits for etName before it
        // edits anything.
        fetchProfile();
    }

    /**
     * Loads the user's profile from the server and fills the form with it.
     */
    public void fetchProfile() {
        ACProgressFlower dialog = AppUtils.buildDialog(new ACProgressFlower.Builder(this).direction(100).themeColor(Color.WHITE).fadeColor(Color.DKGRAY),
                null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);
        // The user id comes from the "id" preference. The response is handled on the callback,
        // which closes the progress dialog first on every outcome.
        AppUtils.createService(ApiService.class).getUserById(AppUtils.getPrefValue(appHelper, "id"))
                .enqueue(new ApiResponseHandler(new ResultCallback() {
                    @Override
                    public void onResult(boolean success, String response) {
                        AppUtils.INSTANCE.dismissSafely(dialog);
                        if (!success) {
                            // On a transport failure, response holds the error text, and that text
                            // is what the toast shows.
                            AppUtils.INSTANCE.showToast(ProfileActivity.this, response);
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(response);
                            // The server reports success in the "status" field, not through the
                            // HTTP result. In any other case its "msg" is shown and the form stays
                            // as it is.
                            if (!"true".equals(json.getString("status"))) {
                                Toast.makeText(ProfileActivity.this, json.optString("msg"), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            showProfile(json.getJSONObject("data"));
                        } catch (JSONException e) {
                            AppUtils.INSTANCE.showToast(ProfileActivity.this, e.getMessage());
                        }
                    }
                }));
    }

    private void showProfile(JSONObject data) {
        ((EditText) getCachedView(R.id.etName)).setText(data.optString("user_name"));
        ((EditText) getCachedView(R.id.etmobile)).setText(data.optString("mobile"));
        ((EditText) getCachedView(R.id.etaddress)).setText(data.optString("address"));
        ((EditText) getCachedView(R.id.etNeutrition)).setText(data.optString("nutrition"));
        ((EditText) getCachedView(R.id.etGoal)).setText(data.optString("goal"));
        ((EditText) getCachedView(R.id.etWeight)).setText(data.optString("weight"));
        ((EditText) getCachedView(R.id.edtHeight)).setText(data.optString("height_in_m"));
        ((EditText) getCachedView(R.id.edtHeightCM)).setText(data.optString("height_in_cm"));
        ((TextView) getCachedView(R.id.etdob)).setText(data.optString("dob"));
        // An empty country code leaves the layout's default code in place.
        if (!data.optString("country_code_id").isEmpty()) {
            ((TextView) getCachedView(R.id.txtCountryCode)).setText(data.optString("country_code_id"));
        }
        // The stored gender is one higher than its spinner position, while the activity level is
        // the position itself.
        selectPosition((AppCompatSpinner) getCachedView(R.id.spinnerGender), data.optString("gender"), -1);
        selectPosition((AppCompatSpinner) getCachedView(R.id.spinner), data.optString("activity_level"), 0);
        String image = data.optString("profile_img");
        if (!image.isEmpty()) {
            Glide.with(this).load(image).placeholder(R.drawable.ic_baseline_account_circle_24)
                    .into((AppCompatImageView) getCachedView(R.id.imgProfile));
        }
    }

    // The server keeps the spinner position (+1 for the gender), see ProfileSaveListener
    private static void selectPosition(AppCompatSpinner spinner, String value, int offset) {
        try {
            // Worked example: gender "2" with offset -1 selects position 1, and activity level "2"
            // with offset 0 selects position 2. An empty or non-numeric value throws and is
            // ignored, and a position outside the spinner's items is skipped, so the spinner keeps
            // its current choice.
            int position = Integer.parseInt(value) + offset;
            if (position >= 0 && position < spinner.getCount()) {
                spinner.setSelection(position);
            }
        } catch (NumberFormatException ignored) {
            // no stored value
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick or capture leaves the current photo and AppConstants.profileImageFile
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        File file = null;
        // Request 1 is the gallery ACTION_PICK result. Its content Uri is turned into a path, and
        // if no path can be found, no file is taken. Request 2 instead reads the path already held
        // in AppConstants.imagePath.
        if (requestCode == 1 && intent != null && intent.getData() != null) {
            String path = UriPathResolver.getPath(this, intent.getData());
            if (path != null) {
                file = new File(path);
            }
        } else if (requestCode == 2) {
            file = new File(AppConstants.imagePath);
        }
        // Only a file that exists is accepted. It is stored in the shared field and previewed at
        // once from its file Uri.
        if (file != null && file.exists()) {
            AppConstants.profileImageFile = file;
            ((AppCompatImageView) getCachedView(R.id.imgProfile)).setImageURI(Uri.fromFile(file));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 200) {
            return;
        }
        // An empty result array, as after a cancelled request, counts as refused. Otherwise every
        // entry must be 0 (PERMISSION_GRANTED) for the chooser to open.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == 0;
        }
        if (granted) {
            imageChooser.showImageSourceDialog();
        } else if (Build.VERSION.SDK_INT >= 23 && shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // When permission is refused but a rationale may still be shown for storage, a dialog
            // explains the need, and its OK button asks for the same permissions again. If the
            // rationale is not allowed, nothing further happens.
            new AlertDialog.Builder(this)
                    .setMessage(getResources().getString(R.string.cameraPermission))
                    .setPositiveButton(getResources().getString(R.string.ok), new ProfilePermissionRequestListener(this, permissions))
                    .setNegativeButton(getResources().getString(R.string.cancel), null)
                    .create().show();
        }
    }
}
