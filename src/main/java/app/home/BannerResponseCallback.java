/*
 * Handles the package-list response that HomeListCallback requests. Each entry of the JSON "data"
 * array becomes a SubscriptionPlan appended to HomeFreeFragment.bannerList, and that list is then
 * bound to the banner ViewPager and its dot indicator. The callback reads the fragment's public
 * fields directly, so onViewCreated must have created bannerList and languageHelper before the
 * response arrives. A status other than "true", or a failed request, shows a toast instead of
 * adding plans. Any exception, including a checked JSONException from parsing, is rethrown
 * unchecked through sneakyThrow.
 */
package app.home;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.meltefen.R;

import app.adapter.PackageSliderAdapter;

import app.common.LanguagePrefs;
import app.common.network.ResultCallback;

import app.model.SubscriptionPlan;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BannerResponseCallback implements ResultCallback {
    public final HomeFreeFragment homeFragment;

    public BannerResponseCallback(HomeFreeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onResult(boolean success, String response) {
        try {
            Intrinsics.checkNotNullParameter(response, "response");
            Intrinsics.checkNotNullParameter(response, "msg");
            // long responses are logged in chunks of 4000 characters
            if (response.length() > 4000) {
                // length is the index of the last chunk, not a count. For a 9500-character
                // response it is 2, so the loop logs characters 0–4000 and 4000–8000. It then logs
                // the 1500-character tail from substring(8000), because the end index 12000 passes
                // the length, and stops once i reaches 2.
                int length = response.length() / 4000;
                if (length >= 0) {
                    int i = 0;
                    while (true) {
                        int i2 = i + 1;
                        int i3 = i2 * 4000;
                        String chunk;
                        String message;
                        if (i3 >= response.length()) {
                            chunk = response.substring(i * 4000);
                            message = "this as java.lang.String).substring(startIndex)";
                        } else {
                            chunk = response.substring(i * 4000, i3);
                            message = "this as java.lang.String\u2026ing(startIndex, endIndex)";
                        }
                        Intrinsics.checkNotNullExpressionValue(chunk, message);
                        Log.e("Log.e By Robin : ", chunk);
                        if (i == length) {
                            break;
                        }
                        i = i2;
                    }
                }
            } else {
                Log.e("Log.e By Robin : ", response);
            }
            String dataKey = "data";
            String trueValue = "true";
            // Only a successful call is parsed as JSON. The failure branch below shows the raw
            // response text instead.
            if (success) {
                JSONObject json = new JSONObject(response);
                // The status is compared as the string "true". Any other value skips the plan list
                // and shows a toast.
                if (Intrinsics.areEqual(json.getString("status"), trueValue)) {
                    JSONArray plans = json.getJSONArray(dataKey);
                    int length2 = plans.length();
                    for (int i4 = 0; i4 < length2; i4++) {
                        JSONObject planJson = plans.getJSONObject(i4);
                        String id = planJson.getString("id");
                        String title = planJson.getString("title_en");
                        String packageImage = planJson.getString("package_image");
                        String weeks = planJson.getString("weeks_en");
                        String amount = planJson.getString("amount_en");
                        String discount = planJson.getString("discount_en");
                        String description = planJson.getString("description_en");
                        // Plans are appended, never replaced. HomeListCallback clears bannerList
                        // just before sending this request, so a reload does not duplicate
                        // entries. The SubscriptionPlan constructor takes amount before weeks,
                        // unlike the order in which the fields are read.
                        ArrayList<SubscriptionPlan> bannerList = this.homeFragment.bannerList;
                        Intrinsics.checkNotNull(bannerList);
                        Intrinsics.checkNotNullExpressionValue(id, "id");
                        Intrinsics.checkNotNullExpressionValue(title, "title_en");
                        Intrinsics.checkNotNullExpressionValue(amount, "amount_en");
                        Intrinsics.checkNotNullExpressionValue(weeks, "weeks_en");
                        Intrinsics.checkNotNullExpressionValue(packageImage, "package_image");
                        Intrinsics.checkNotNullExpressionValue(description, "description_en");
                        Intrinsics.checkNotNullExpressionValue(discount, "discount_en");
                        bannerList.add(new SubscriptionPlan(id, title, amount, weeks, packageImage, description, discount));
                    }
                } else {
                    LanguagePrefs languageHelper = this.homeFragment.languageHelper;
                    Intrinsics.checkNotNull(languageHelper);
                    Context context;
                    String message;
                    // When the stored language is "fr", the toast shows a fixed French "data not
                    // found" text instead of the server's msg; any other language shows msg as
                    // sent. A detached fragment has a null context, and then no toast is shown.
                    if (Intrinsics.areEqual(languageHelper.getLanguage(), "fr")) {
                        context = this.homeFragment.getContext();
                        message = "données non trouvées";
                    } else {
                        context = this.homeFragment.getContext();
                        message = json.getString("msg");
                    }
                    if (context != null) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }
                // The indicator lookup returns null once the fragment's view is gone, so binding
                // is skipped when the response arrives after the view was destroyed. The pager
                // gets an adapter even when the status branch added no plans, which leaves it
                // empty.
                if (this.homeFragment.findViewCached(R.id.worm_dots_indicator) != null) {
                    ViewPager pager = (ViewPager) this.homeFragment.findViewCached(R.id.pagerBanner);
                    Context context = this.homeFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    ArrayList<SubscriptionPlan> bannerList = this.homeFragment.bannerList;
                    Intrinsics.checkNotNull(bannerList);
                    pager.setAdapter(new PackageSliderAdapter(context, bannerList));
                    ((WormDotsIndicator) this.homeFragment.findViewCached(R.id.worm_dots_indicator)).setViewPager((ViewPager) this.homeFragment.findViewCached(R.id.pagerBanner));
                }
            } else {
                // On a failed call, the raw response is toasted only while the fragment is still
                // attached to an activity.
                if (this.homeFragment.getActivity() != null) {
                    Toast.makeText(this.homeFragment.getActivity(), response, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Throwable thrown) {
            // Throwable is caught only to be rethrown unchanged, so the caller of onResult sees
            // the original exception rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
