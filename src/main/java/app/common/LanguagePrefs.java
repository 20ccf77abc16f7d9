/*
 * Reads and writes the app language code in a private preferences file under the key "fr";
 * showTranslatedToast reads the same entry. An unset value reads as "fr", and setLanguage writes
 * synchronously with commit.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import j.k.b.Intrinsics;

public final class LanguagePrefs {
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;

    public LanguagePrefs(Context context) {
        Intrinsics.f(context, "context");
        pref = context.getSharedPreferences("mydietcoatchLanguage", Context.MODE_PRIVATE);
        editor = pref.edit();
    }
    public final String getLanguage() {
        return String.valueOf(pref.getString("fr", "fr"));
    }

    public final void setLanguage(String locale) {
        Intrinsics.f(locale, "locale");
        editor.putString("fr", locale);
        editor.commit();
    }
}
