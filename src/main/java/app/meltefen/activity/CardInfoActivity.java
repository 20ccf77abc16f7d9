/*
 * Collects card details on a French-localised screen. A watcher on the card-number field checks a
 * 16-character entry against the regexes in cardPatterns and, on a match, moves focus to the
 * expiry field. A watcher on the expiry field inserts the slash after the month and validates a
 * full MM/YY entry before moving focus to the CVC. Focus moves forward only from valid input, so
 * each field hands over to the next in entry order. Views are reached through findCachedViewById,
 * which fills viewCache on first use, and the back arrow and submit button are handed to separate
 * listener classes that receive this activity.
 */
package app.meltefen.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.meltefen.R;

import app.meltefen.listener.CardInfoBackListener;
import app.meltefen.listener.CardInfoSubmitListener;
import app.meltefen.listener.LocalizedBaseActivity;

import app.common.AppUtils;

import cc.cloudist.acplibrary.ACProgressFlower;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public final class CardInfoActivity extends LocalizedBaseActivity {
    public static final int defaultIndex = 0;
    public ACProgressFlower helper;
    /**
     * Read from the launching intent's "type" extra in onCreate; null when the extra is absent.
     */
    public String extraType;
    /**
     * Read from the launching intent's "id" extra in onCreate; null when the extra is absent.
     */
    public String extraId;
    /**
     * Keyed by view id, filled lazily by findCachedViewById and kept for the activity's lifetime.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Regexes tried in insertion order by isCardNumberValid; they are added in onCreate, so a
     * check made before onCreate matches nothing.
     */
    public ArrayList<String> cardPatterns = new ArrayList<>();
    /**
     * String.valueOf turns a missing "from" extra into the text "null", so this field is never
     * null after onCreate.
     */
    public String fromSource = "";

    // Looks up a view by id once and keeps it for later calls
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // Misses are not stored, so an id that is not found yet is looked up again on the next
        // call instead of staying null.
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    /**
     * Called by the expiry watcher once the field holds five characters; on success it also puts
     * the cursor at the end of the CVC field.
     */
    public final boolean isExpiryValid(String editable) {
        // The -1 limit keeps trailing empty parts, so "07/" gives ["07", ""] and parseInt then
        // throws. Input without a slash turns the date red.
        String[] strDate = editable.split("/", -1);
        // Accepts a month from 1 to 12 and a two-digit year of 21 or more. "07/25" passes and moves
        // focus to the CVC; "13/25" or "07/20" turns the date red.
        if (strDate.length == 2 && Integer.parseInt(strDate[0]) >= 1
                && Integer.parseInt(strDate[0]) <= 12 && Integer.parseInt(strDate[1]) >= 21) {
            ((EditText) findCachedViewById(R.id.expiration_date)).setTextColor(Color.BLACK);
            ((EditText) findCachedViewById(R.id.credit_card_cvc)).requestFocus();
            ((EditText) findCachedViewById(R.id.credit_card_cvc))
                    .setSelection(((EditText) findCachedViewById(R.id.credit_card_cvc)).length());
            return true;
        }
        ((EditText) findCachedViewById(R.id.expiration_date)).setTextColor(Color.RED);
        return false;
    }

    /**
     * Tests each pattern against the whole string (matches, not find) and stops at the first hit,
     * moving focus to the end of the expiry field; when none match it returns false without
     * touching any view.
     */
    public final boolean isCardNumberValid(String ccNum) {
        for (String p : cardPatterns) {
            if (Pattern.compile(p).matcher(ccNum).matches()) {
                Log.d("DEBUG", "afterTextChanged : discover");
                ((EditText) findCachedViewById(R.id.expiration_date)).requestFocus();
                ((EditText) findCachedViewById(R.id.expiration_date))
                        .setSelection(((EditText) findCachedViewById(R.id.expiration_date)).length());
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        Window window = getWindow();
        // Integer.MIN_VALUE is the bit 0x80000000, the value of
        // WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which the status bar
        // colour set on the next line needs in order to take effect.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        extraType = getIntent().getStringExtra("type");
        extraId = getIntent().getStringExtra("id");
        fromSource = String.valueOf(getIntent().getStringExtra("from"));
        // Each regex needs a fixed prefix and a minimum digit count. Because the watcher only
        // checks 16-character input, "4111111111111111" passes as Visa, while any entry containing
        // a letter fails all six.
        cardPatterns.add("^4[0-9]{6,}$"); // Visa
        cardPatterns.add("^5[1-5][0-9]{5,}$"); // MasterCard
        cardPatterns.add("^3[47][0-9]{5,}$"); // American Express
        cardPatterns.add("^3(?:0[0-5]|[68][0-9])[0-9]{4,}$"); // Diners Club
        cardPatterns.add("^6(?:011|5[0-9]{2})[0-9]{3,}$"); // Discover
        cardPatterns.add("^(?:2131|1800|35[0-9]{3})[0-9]{3,}$"); // JCB

        ((AppCompatImageView) findCachedViewById(R.id.btnBack1)).setOnClickListener(new CardInfoBackListener(this));
        ((EditText) findCachedViewById(R.id.credit_card_number)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Log.d("DEBUG", "afterTextChanged : length " + editable.length());

                // Validation runs only at exactly 16 characters; any other length resets the
                // colour to black, so a red number turns black again as soon as a digit is
                // removed.
                if (editable.length() == 16) {
                    String cardNo = editable.toString();
                    for (String p : cardPatterns) {
                        // isCardNumberValid has already moved focus to the expiry field on a
                        // match; on a miss the text is set red and stays red until the length
                        // changes.
                        if (isCardNumberValid(cardNo)) {
                            Log.d("DEBUG", "afterTextChanged : discover");
                            ((EditText) findCachedViewById(R.id.credit_card_number)).setTextColor(Color.BLACK);
                            ((EditText) findCachedViewById(R.id.expiration_date)).requestFocus();
                            ((EditText) findCachedViewById(R.id.expiration_date)).setSelection(
                                    ((EditText) findCachedViewById(R.id.expiration_date)).length()
                            );
                            return;
                        }
                        ((EditText) findCachedViewById(R.id.credit_card_number)).setTextColor(Color.RED);
                    }
                    return;
                }
                ((EditText) findCachedViewById(R.id.credit_card_number)).setTextColor(Color.BLACK);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });
        ((EditText) findCachedViewById(R.id.expiration_date)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence editable, int i, int i1, int i2) {
                if (editable.length() == 2) {
                    // When the second character arrives, the slash is appended and the cursor
                    // placed after it, so "07" becomes "07/". The literal holds no slash, so the
                    // test depends only on start == 2 and before == 1, which is the case of
                    // deleting the slash from "07/": only the first digit is then kept ("0"), so
                    // backspace removes the month instead of re-adding the slash.
                    if (!(i == 2 && i1 == 1 && !"16843115".contains("/"))) {
                        ((EditText) findCachedViewById(R.id.expiration_date)).setText(editable + "/");
                        ((EditText) findCachedViewById(R.id.expiration_date)).setSelection(3);
                    } else {
                        ((EditText) findCachedViewById(R.id.expiration_date)).setText(
                                AppUtils.newStringBuilder("").append(editable.toString().charAt(0)).toString());
                        ((EditText) findCachedViewById(R.id.expiration_date)).setSelection(1);
                    }
                    ((EditText) findCachedViewById(R.id.expiration_date)).setTextColor(Color.BLACK);
                } else if (editable.length() == 5) {
                    // The full MM/YY length; the result is not used because isExpiryValid sets the
                    // colour and focus itself.
                    isExpiryValid(editable.toString());
                }
            }
        });

        ((TextView) findCachedViewById(R.id.submit_button)).setOnClickListener(new CardInfoSubmitListener(this));
    }

    @Override
    public int getLayoutResId() {
        // Overrides the base-class hook with this screen's layout.
        return R.layout.activity_card_info;
    }
}
