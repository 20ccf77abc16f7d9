/*
 * Stateless helpers shared across screens: toasts, dialogs and snackbars, long logging, activity
 * restarts, locale switching, date reformatting between a few fixed patterns, permission checks,
 * and small builders for Retrofit services, request bodies, billing parameters, layouts and
 * strings. Instance methods are reached through INSTANCE and static ones directly, and no call
 * keeps state in a field. showTranslatedToast reads the same language entry that LanguagePrefs
 * writes. setLocale changes the default locale, which the date patterns use for month names and
 * capitalize uses for case. Several date methods share the pattern yyyy-MM-dd'T'HH:mm:ss.SSSS, so
 * toIsoDate output can be fed back into formatDateTime and formatDateWithPattern.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.common.network.RetrofitFactory;
import cc.cloudist.acplibrary.ACProgressFlower;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.meltefen.R;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;


import j.k.b.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class AppUtils {

    /**
     * Shared instance for calling the non-static helpers; the class has no other fields, so every
     * caller sees the same behaviour through it.
     */
    public static final AppUtils INSTANCE = new AppUtils();

    // showTranslatedToast function for show toast translated to french or english
    public final void showTranslatedToast(Context context, String str) {
        Intrinsics.f(context, "context");
        Intrinsics.f(str, "jsonMessage");
        Intrinsics.f(context, "context");
        SharedPreferences pref = context.getSharedPreferences("mydietcoatchLanguage", Context.MODE_PRIVATE);
        Intrinsics.e(pref, "context.getSharedPrefere\u2026stants.LANG_PREF_NAME, 0)");
        SharedPreferences.Editor editor = pref.edit();
        Intrinsics.e(editor, "pref.edit()");
        // The language code is stored under the key "fr" with "fr" as its default, so an unset
        // preference counts as French. Only an exact match of the whole message is replaced. Any
        // other text, and every message when the language is not "fr", is shown unchanged.
        // Example: "Invalid password!" becomes "Mot de passe incorrect!" under "fr" but stays
        // English under "en".
        if (kotlin.jvm.internal.Intrinsics.areEqual(String.valueOf(pref.getString("fr", "fr")), "fr")) {
            switch (str) {
                case "Email already exist, choose another email!":
                    str = "L'adresse e-mail existe d\u00e9j\u00e0, choisissez une autre adresse e-mail !";
                    break;
                case "Invalid password!":
                    str = "Mot de passe incorrect!";
                    break;
                case "This email does not exist!":
                    str = "Cet e -mail n 'existe pas !";
                    break;
                case "No program file found. Please contact to admin!":
                    str = "Aucun fichier programme trouv\u00e9. Veuillez contacter l'administrateur\u00a0!";
                    break;
                case "PDF successfully saved!":
                    str = "PDF enregistr\u00e9 avec succ\u00e8s\u00a0!";
                    break;
                case "Pdf could not be saved":
                    str = "Le pdf n'a pas pu \u00eatre enregistr\u00e9";
                    break;
                case "Appointment already booked on this date and time!":
                    str = "Rendez-vous d\u00e9j\u00e0 pris \u00e0 cette date et heure !";
                    break;
                case "Your program has been expired":
                    str = "Votre programme a expir\u00e9";
                    break;
                case "Your plan is expired, please renew if you want to continue with paid services.":
                    str = "Votre forfait a expir\u00e9, veuillez le renouveler si vous souhaitez continuer avec les services payants.";
                    break;
                case "Subscribe Another Package":
                    str = "Abonnez-vous \u00e0 un autre forfait";
                    break;
                case "Your card's expiration year is invalid.":
                    str = "L'ann\u00e9e d'expiration de votre carte n'est pas valide.";
                    break;
                case "Your card number is incorrect.":
                    str = "Votre num\u00e9ro de carte est incorrect.";
                    break;
                case "Your card was declined. Your request was in live mode, but used a known test card.":
                    str = "Votre carte a \u00e9t\u00e9 refus\u00e9e. Votre demande \u00e9tait en mode direct, mais utilisait une carte de test connue.";
                    break;
                case "Your weight has been added successully!":
                    str = "Votre poids a \u00e9t\u00e9 ajout\u00e9 avec succ\u00e8s\u00a0!";
                    break;
                case "A password reset link is sent to your registered email.":
                    str = "Un lien de r\u00e9initialisation de mot de passe vous a \u00e9t\u00e9 envoy\u00e9 par mail.";
                    break;
                default:
                    break;
            }

        }
        // Both paths end here, so the toast shows either the mapped French text or the input as
        // given.
        showToast(context, str);

    }

    // showToast function for show toast message
    public final void showToast(Context context, String str) {
        Toast.makeText(context, (CharSequence) str, Toast.LENGTH_SHORT).show();
    }

    // showOkCancelDialog function for show ok cancel dialog
    public final void showOkCancelDialog(Context context, String str, DialogInterface.OnClickListener onClickListener) {
        Intrinsics.f(context, "context");
        Intrinsics.f(str, "message");
        Intrinsics.f(onClickListener, "okListener");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(str);

        builder.setPositiveButton(context.getResources().getString(R.string.ok), onClickListener);

        String cancelText = context.getResources().getString(R.string.cancel);
        // A null listener still closes the dialog on Cancel; only the OK button runs the caller's
        // listener.
        builder.setNegativeButton(cancelText, null);


        builder.create().show();

    }

    // showOkDialog function for show ok dialog
    public final void showOkDialog(Context context, String str, DialogInterface.OnClickListener onClickListener) {
        Intrinsics.f(context, "context");
        Intrinsics.f(str, "message");
        Intrinsics.f(onClickListener, "okListener");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(str);
        builder.setPositiveButton(context.getResources().getString(R.string.ok), onClickListener);

        // Not cancelable, so back presses and touches outside do not close it; the user has to
        // press OK, which runs the listener.
        builder.setCancelable(false);
        builder.create().show();

    }

    // showSnackbar function for show snackbar message
    public final void showSnackbar(Context context, View view, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(view);
        kotlin.jvm.internal.Intrinsics.checkNotNull(str);
        // This search only decides whether to go on. Snackbar.make does its own search from the
        // same view to choose where to attach.
        ViewGroup findSuitableParent = findSuitableParent(view);
        if (findSuitableParent != null) {
            Snackbar make = Snackbar.make(view, str, Snackbar.LENGTH_LONG);
            Intrinsics.e(make, "make(view!!, msg!!, Snackbar.LENGTH_LONG)");
            View view3 = make.getView();
            Intrinsics.e(view3, "snackbar.view");
            // context is used only for the colour lookup and must be non-null here, or
            // checkNotNull throws NullPointerException.
            kotlin.jvm.internal.Intrinsics.checkNotNull(context);
            view3.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
            // Queues the snackbar with the snackbar manager, as Snackbar.show() would
            make.show();
            return;
        }
        // Reached when the walk up from view meets neither a CoordinatorLayout nor a FrameLayout,
        // for example a view that is not yet placed under any FrameLayout.
        throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
    }

    // findSuitableParent function for find suitable parent for snackbar message
    private final ViewGroup findSuitableParent(View view) {
        // Walks from view itself up through its parents. The first CoordinatorLayout ends the
        // search and is returned. A FrameLayout with id 16908290 is returned at once. Every other
        // FrameLayout passed on the way is remembered, so without those two the outermost
        // FrameLayout wins. Null comes back when neither kind is found.
        View view2 = null;
        View view3 = view;
        while (true) {
            if (!(view3 instanceof CoordinatorLayout)) {
                if (view3 instanceof FrameLayout) {
                    if (view3.getId() == 16908290) {
                        view2 = view3;
                        break;
                    } else {
                        view2 = view3;
                    }
                }
                // A missing parent, or a parent that is not a View, sets view3 to null and ends
                // the walk.
                ViewParent parent = view3.getParent();
                if (parent instanceof View) {
                    view3 = (View) parent;
                } else {
                    view3 = null;
                }
                if (view3 == null) {
                    break;
                }
            } else {
                view2 = view3;
                break;
            }
        }
        return (ViewGroup) view2;
    }

    // logLong function for log long message
    public final void logLong(String str) {
        Intrinsics.f(str, "msg");
        // Splits long text into 4000-character pieces and logs them in order. Example: 9500
        // characters gives length 2, so three passes log 0–4000, then 4000–8000, then the last
        // 1500 characters from 8000. Text of up to 4000 characters is logged in one call.
        if (str.length() > 4000) {
            int length = str.length() / 4000;
            if (length >= 0) {
                int i = 0;
                while (true) {
                    int i2 = i + 1;
                    int i3 = i * 4000;
                    int i4 = i2 * 4000;
                    if (i4 < str.length()) {
                        String substring = str.substring(i3, i4);
                        Intrinsics.e(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                        Log.e("Log.e By Morgan : ", substring);
                    } else {
                        String substring2 = str.substring(i3);
                        Intrinsics.e(substring2, "this as java.lang.String).substring(startIndex)");
                        Log.e("Log.e By Morgan : ", substring2);
                    }
                    // The loop runs for i from 0 to length inclusive, which is length + 1 passes.
                    if (i == length) {
                        return;
                    }
                    i = i2;
                }
            } else {
                return;
            }
        } else {
            Log.e("Log.e By Morgan : ", str);
        }
    }

    // startActivityClearTop function for start activity with clear top
    public final void startActivityClearTop(Context context, Class<?> cls, Bundle bundle) {
        Intrinsics.f(context, "cx");
        Intent intent = new Intent(context, (Class<?>) cls);
        // NEW_TASK together with CLEAR_TASK removes every activity in the target's task before
        // starting it, so Back does not return to earlier screens. NEW_TASK also lets a
        // non-Activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // bundle is optional; with null the activity starts with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    // setLocale function for set locale
    public final void setLocale(Context context, String str) {
        Intrinsics.f(context, "context");
        Intrinsics.f(str, "languageToLoad");
        // Changes both the process-wide default Locale, which SimpleDateFormat and toUpperCase in
        // this class read, and the configuration of this context's resources, so strings loaded
        // afterwards come from the matching language resources.
        Locale locale = new Locale(str);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    // formatMonthYear function for format month year
    public final String formatMonthYear(String str) {
        // Reduces a yyyy-MM-dd date to its abbreviated month name and year joined by a dash,
        // dropping the day; month names follow the default locale. Text that does not parse prints
        // a stack trace and returns null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMM-yyyy");
        try {
            return simpleDateFormat2.format(simpleDateFormat.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    // hasStoragePermissions function for check storage and camera permissions
    public final Boolean hasStoragePermissions(Context context) {
        Intrinsics.f(context, "context");
        int readPermission = ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE");
        int writePermission = ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        int cameraPermission = ContextCompat.checkSelfPermission(context, "android.permission.CAMERA");
        // checkSelfPermission returns 0 for a granted permission, so the result is true only when
        // read storage, write storage and camera are all granted; any one denied gives false.
        return readPermission == 0 && writePermission == 0 && cameraPermission == 0;
    }

    // capitalize function for capitalize string
    public final String capitalize(String str) {
        // Upper-cases only the first character and keeps the rest as it is, e.g. "apple" becomes
        // "Apple" and "aPPLE" becomes "APPLE". str must be non-null and non-empty; an empty string
        // makes substring(0, 1) throw.
        StringBuilder sb = checkedStringBuilder(str, "str");
        String rest = appendUpperHead(str, 0, 1, "this as java.lang.String\u2026ing(startIndex, endIndex)",
                "this as java.lang.String).toUpperCase()", sb, 1);
        Intrinsics.e(rest, "this as java.lang.String).substring(startIndex)");
        return sb.append(rest).toString();
    }

    // getTodayDate function for get today date in yyyy-MM-dd format
    public final String getTodayDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar instance = Calendar.getInstance();
        // The date is printed to standard output as well as returned; both use the device's
        // default time zone.
        System.out.println(simpleDateFormat.format(instance.getTime()));
        String format = simpleDateFormat.format(instance.getTime());
        Intrinsics.e(format, "dateFormat.format(cal.time)");
        return format;
    }

    // dismissSafely function for dismiss safely
    public final void dismissSafely(ACProgressFlower dialog) {
        Intrinsics.f(dialog, "mDialog");
        try {
            // Dismisses only a dialog that is showing, and swallows any exception from the check
            // or the dismiss, so calling this on a dialog that is already closed does nothing.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception unused) {
        }
    }

    // formatDateTime function for format a timestamp as a date, a date with time, or dd MM yyyy by type
    public final String formatDateTime(String str, String str2) {
        Intrinsics.f(str2, "type");
        // Type "1" gives the date only (MMM dd yyyy), "3" gives day, month and year as numbers (dd
        // MM yyyy), and any other type gives the date with 12-hour time (MMM dd yyyy, h:mm a).
        String str3 = kotlin.jvm.internal.Intrinsics.areEqual(str2, "1") ? "MMM dd yyyy" : "MMM dd yyyy, h:mm a";
        if (kotlin.jvm.internal.Intrinsics.areEqual(str2, "3")) {
            str3 = "dd MM yyyy";
        }
        String str4 = str3;
        // Input must match yyyy-MM-dd'T'HH:mm:ss.SSSS, the pattern toIsoDate produces. A
        // ParseException gives null. A null str throws NullPointerException from checkNotNull,
        // which the catch does not handle.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(str4);
        String str5 = null;
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNull(str);
            Date date = simpleDateFormat.parse(str);
            kotlin.jvm.internal.Intrinsics.checkNotNull(date);
            str5 = simpleDateFormat2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str5;
    }

    // formatDateWithPattern function for format a yyyy-MM-dd'T'HH:mm:ss.SSSS timestamp as yyyy-MM-dd, or MMMM,yyyy for type 4
    public final String formatDateWithPattern(String str, String str2) {
        Intrinsics.f(str2, "type");
        String str3 = "yyyy-MM-dd";
        // Type "4" switches to the full month name and year joined by a comma (MMMM,yyyy); every
        // other type keeps only the yyyy-MM-dd date part.
        if (kotlin.jvm.internal.Intrinsics.areEqual(str2, "4")) {
            str3 = "MMMM,yyyy";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(str3);
        // As in formatDateTime, input that does not parse returns null, and null input throws
        // NullPointerException.
        String str4 = null;
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNull(str);
            Date date = simpleDateFormat.parse(str);
            kotlin.jvm.internal.Intrinsics.checkNotNull(date);
            str4 = simpleDateFormat2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str4;
    }

    // applyStatusBarColor function for apply status bar color
    public final void applyStatusBarColor(Activity activity) {
        Intrinsics.f(activity, "activity");
        Window window = activity.getWindow();
        window.addFlags(Integer.MIN_VALUE);
        // Window.setStatusBarColor exists from API 21, so callers need that level or higher.
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.white));
    }

    // toIsoDate function for convert date to iso timestamp date format
    public final String toIsoDate(String str) {
        // Turns a MM/dd/yyyy date into the timestamp pattern that the other date helpers parse.
        // The input has no time, so the result ends in T00:00:00.0000. Input that does not parse
        // returns null.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSS");
        try {
            return simpleDateFormat2.format(simpleDateFormat.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    // R8 outline operations: one member per behaviour, shared by the whole app

    public static ACProgressFlower buildDialog(ACProgressFlower.Builder builder, String text, String message, boolean cancelable) {
        // Builds, configures and shows the dialog in one step and returns it already showing; the
        // caller keeps it to close later, for example with dismissSafely. message becomes the
        // NullPointerException text if build returns null.
        ACProgressFlower dialog = builder.build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialog, message);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    public static <T> T createService(Class<T> service) {
        // Each call constructs a new RetrofitFactory and Retrofit instance before creating the
        // service proxy; nothing is cached between calls.
        return new RetrofitFactory().createRetrofit().create(service);
    }

    public static String getPrefValue(PreferenceStore store, String key) {
        // String.valueOf turns a null from getString into the text "null", so callers always get a
        // non-null string.
        return String.valueOf(store.getString(key));
    }

    public static boolean isPrefEqual(PreferenceStore store, String key, String value) {
        // areEqual compares null-safely, so a missing value matches only a null value argument.
        return kotlin.jvm.internal.Intrinsics.areEqual(store.getString(key), value);
    }

    public static String getText(EditText editText) {
        return editText.getText().toString();
    }

    public static boolean isTextEqual(EditText editText, String value) {
        return kotlin.jvm.internal.Intrinsics.areEqual(editText.getText().toString(), value);
    }

    public static RequestBody textBody(EditText editText, MediaType type) {
        // The body holds the field's text as it is at call time, with the given media type; later
        // edits to the field do not change it.
        return RequestBody.create(type, editText.getText().toString());
    }

    public static BillingFlowParams buildFlowParams(BillingFlowParams.Builder builder, SkuDetails skuDetails, String message) {
        // message becomes the NullPointerException text if build returns null.
        BillingFlowParams params = builder.setSkuDetails(skuDetails).build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(params, message);
        return params;
    }

    public static View inflate(ViewGroup parent, String name, int layout, ViewGroup root, boolean attach) {
        // name is the parameter name reported if parent is null. The inflater comes from parent's
        // context, while root and attach decide where the new view goes, so parent and root can
        // differ.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, name);
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static LinearLayout.LayoutParams layoutParams(int width, int height, LinearLayout layout, int orientation) {
        // Besides building params, this sets the orientation on layout itself. The returned params
        // are not applied to any view, so the caller has to attach them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        layout.setOrientation(orientation);
        return params;
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder().append(start);
    }

    public static StringBuilder newStringBuilder(char start) {
        return new StringBuilder().append(start);
    }

    public static StringBuilder checkedStringBuilder(String value, String name) {
        // Checks value against null, reporting name in the exception, and returns a new empty
        // builder; value is not appended.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
        return new StringBuilder();
    }

    public static String appendUpperHead(String value, int start, int end, String message, String upperMessage, StringBuilder builder, int rest) {
        // Appends value[start, end) upper-cased to builder and returns value from index rest
        // onward for the caller to append; capitalize passes 0, 1 and 1. toUpperCase uses the
        // default locale, which setLocale changes.
        String head = value.substring(start, end);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(head, message);
        String upper = head.toUpperCase();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upper, upperMessage);
        builder.append(upper);
        return value.substring(rest);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * The int is appended in decimal, e.g. ("IGGIT_", 42) gives "IGGIT_42".
     */
    public static String concat(String first, int second) {
        return first + second;
    }

    public static String concat(StringBuilder builder, String first, String second) {
        // Mutates builder: both strings stay appended after the call, and the returned text
        // includes whatever builder held before.
        return builder.append(first).append(second).toString();
    }
}
