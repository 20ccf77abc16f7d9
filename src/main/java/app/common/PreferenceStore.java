/*
 * Wraps one private SharedPreferences file for string-only reads and writes. The constructor opens
 * the file and creates a single Editor that every write method reuses. putString and saveUser both
 * stage values on that shared editor and end with a synchronous commit. All values are kept as
 * strings, yes/no flags included, and getString returns an empty string for any key never written.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceStore {

    public SharedPreferences prefs;
    /**
     * Lives as long as the object. Puts made through this public field stay pending until the next
     * commit, so whichever method commits next writes them too.
     */
    public SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {
        // A null context throws here, before the preferences file is opened.
        Intrinsics.checkNotNullParameter(context, "context");

        // MODE_PRIVATE keeps the file readable only by this app's own user id.
        SharedPreferences pref = context.getSharedPreferences("mydietcoatch", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(pref, "context.getSharedPrefere…s(Constants.PREF_NAME, 0)");
        this.prefs = pref;

        SharedPreferences.Editor editor = pref.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "pref.edit()");
        this.editor = editor;
    }

    public final String getString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A missing key yields an empty string rather than null, so an unset key looks the same as
        // one saved as empty. A non-string value stored under the key would throw
        // ClassCastException.
        return prefs.getString(key, "");
    }

    public final void putString(String key, String data) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(data, "data");
        editor.putString(key, data);
        // commit blocks the calling thread until the write reaches disk.
        editor.commit();
    }

    public final void saveUser(String uId, String name, String email, String password, String country_code, String contact, String image, String userType, String dob, String weight, String height, String nutrition, String goal, String gender, String address, String subscriptionId, String previous, String isProfileUpdated, String isPreviousAppointmentBooked, String isPayedUser, String isWeightSubscribed, String isCurveSubscribed) {
        // Every argument is null-checked before any put, so a null anywhere throws and nothing is
        // staged.
        Intrinsics.checkNotNullParameter(uId, "uId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(country_code, "country_code");
        Intrinsics.checkNotNullParameter(contact, "contact");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(userType, "userType");
        Intrinsics.checkNotNullParameter(dob, "dob");
        Intrinsics.checkNotNullParameter(weight, "weight");
        Intrinsics.checkNotNullParameter(height, "height");
        Intrinsics.checkNotNullParameter(nutrition, "nutrition");
        Intrinsics.checkNotNullParameter(goal, "goal");
        Intrinsics.checkNotNullParameter(gender, "gender");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(subscriptionId, "subscriptionId");
        Intrinsics.checkNotNullParameter(previous, "previous");
        Intrinsics.checkNotNullParameter(isProfileUpdated, "isProfileUpdated");
        Intrinsics.checkNotNullParameter(isPreviousAppointmentBooked, "isPreviousAppointmentBooked");
        Intrinsics.checkNotNullParameter(isPayedUser, "isPayedUser");
        Intrinsics.checkNotNullParameter(isWeightSubscribed, "isWeightSubscribed");
        Intrinsics.checkNotNullParameter(isCurveSubscribed, "isCurveSubscribed");

        // Keys do not always match parameter names: uId is stored as id, country_code as
        // country_code_id, userType as user_type, previous as isPrevious and isPayedUser as
        // isPaidUser. Read these values back with the stored keys.
        editor.putString("id", uId);
        editor.putString("name", name);
        editor.putString("email", email);
        editor.putString("password", password);
        editor.putString("contact", contact);
        editor.putString("country_code_id", country_code);
        editor.putString("image", image);
        editor.putString("user_type", userType);
        editor.putString("dob", dob);
        editor.putString("weight", weight);
        editor.putString("height", height);
        editor.putString("nutrition", nutrition);
        editor.putString("goal", goal);
        editor.putString("gender", gender);
        editor.putString("address", address);
        editor.putString("0", subscriptionId);
        editor.putString("isPrevious", previous);
        editor.putString("", isProfileUpdated);
        editor.putString("false", isPreviousAppointmentBooked);
        editor.putString("isPaidUser", isPayedUser);
        editor.putString("isWeightSubscribed", isWeightSubscribed);
        editor.putString("isCurveSubscribed", isCurveSubscribed);
        // One commit writes all staged values together, so readers never see a partly saved user.
        editor.commit();
    }
}
