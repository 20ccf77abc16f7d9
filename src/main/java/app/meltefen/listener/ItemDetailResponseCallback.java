/*
 * Fills ItemDetailActivity from an item-detail reply. After logging and closing the activity's
 * progressDialog, a success status puts the first data entry's title, HTML description, favorite
 * state and header image on screen, turns each entry of its optional video array into a clip
 * appended to the activity's videoItems, shows those clips in a horizontal list through
 * SportSectionAdapter and finally calls setupIngredientsList. Other outcomes end in one toast. The
 * callback writes imageLink, videoLink and videoItems on the activity, so those fields hold the
 * latest reply's values afterwards.
 */
package app.meltefen.listener;

import android.graphics.PorterDuff;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;
import app.meltefen.activity.ItemDetailActivity;
import app.adapter.SportSectionAdapter;
import app.common.AppUtils;
import app.common.LanguagePrefs;
import app.common.network.ResultCallback;
import app.model.VideoSection;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ItemDetailResponseCallback implements ResultCallback {
    public final ItemDetailActivity activity;

    public ItemDetailResponseCallback(ItemDetailActivity itemDetailActivity) {
        this.activity = itemDetailActivity;
    }

    @Override
    public void onResult(boolean z, String str) {
        try {
            // Only the message label for the null check on each video URL.
            String str3 = "json1.getString(\"video\")";
            Intrinsics.checkNotNullParameter(str, "response");
            AppUtils.INSTANCE.logLong(str);
            AppUtils appUtils = AppUtils.INSTANCE;
            cc.cloudist.acplibrary.ACProgressFlower loadingDialog = this.activity.progressDialog;
            // A null progressDialog throws here, before any of the reply is read.
            Intrinsics.checkNotNull(loadingDialog);
            appUtils.dismissSafely(loadingDialog);
            // Set on every path that reaches the toast at the end; the success path returns
            // earlier.
            ItemDetailActivity itemDetailActivity = null;
            if (z) {
                JSONObject jSONObject = new JSONObject(str);
                if (Intrinsics.areEqual(jSONObject.getString("status"), "true")) {
                    JSONArray jSONArray = jSONObject.getJSONArray("data");
                    // Only the first data entry is shown; an empty data array makes
                    // getJSONObject(0) throw JSONException, rethrown unchecked.
                    JSONObject jSONObject2 = jSONArray.getJSONObject(0);
                    ((TextView) this.activity.findCachedView(R.id.textViewTitle)).setText(appUtils.capitalize(jSONObject2.getString("title_en")));
                    // Kept as the thumbnail fallback for clips whose type is neither "1" nor "3".
                    String string = jSONObject2.getString("image");
                    // The English description is rendered as HTML, with inline images fetched
                    // through HtmlHttpImageGetter into the same view.
                    String string2 = jSONObject2.getString("description_en");
                    ((HtmlTextView) this.activity.findCachedView(R.id.textViewSubTitleWithOutCard)).setHtml(string2, new org.sufficientlysecure.htmltextview.HtmlHttpImageGetter((HtmlTextView) this.activity.findCachedView(R.id.textViewSubTitleWithOutCard)));
                    // Any favorite value other than "0" shows the filled, tinted heart; "0" leaves
                    // the icon as it was, since nothing resets it here.
                    if (!Intrinsics.areEqual(jSONObject2.getString("favorite"), "0")) {
                        ((AppCompatImageView) this.activity.findCachedView(R.id.btnLike)).setImageResource(R.drawable.heart_filled);
                        ((AppCompatImageView) this.activity.findCachedView(R.id.btnLike)).setColorFilter(-65536, PorterDuff.Mode.MULTIPLY);
                    }
                    // Glide loads the image URL into the header view asynchronously, so the rest
                    // of this method does not wait for it.
                    com.bumptech.glide.Glide.with(this.activity).load(jSONObject2.getString("image"))
                            .into((AppCompatImageView) this.activity.findCachedView(R.id.imageViewHeader));
                    ItemDetailActivity itemDetailActivity2 = this.activity;
                    String string3 = jSONObject2.getString("image");
                    Intrinsics.checkNotNullExpressionValue(string3, "json0.getString(\"image\")");
                    itemDetailActivity2.imageLink = string3;
                    // Without a video key no clips are added, but the list and ingredients are
                    // still set up below.
                    if (jSONObject2.has("video")) {
                        JSONArray jSONArray2 = jSONObject2.getJSONArray("video");
                        int length = jSONArray2.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jSONObject3 = jSONArray2.getJSONObject(i);
                            String string4 = jSONObject3.getString("id");
                            String string5 = jSONObject3.getString("sports_id");
                            ItemDetailActivity itemDetailActivity3 = this.activity;
                            String string6 = jSONObject3.getString("video");
                            Intrinsics.checkNotNullExpressionValue(string6, str3);
                            // Overwritten on each pass, so after the loop videoLink holds the last
                            // clip's video URL.
                            itemDetailActivity3.videoLink = string6;
                            String string7 = jSONObject3.getString("isType");
                            String thumbnail;
                            // Type "1" uses the video URL itself as thumbnail, "3" uses pdf_img,
                            // and any other type uses the item image.
                            if (Intrinsics.areEqual(string7, "1")) {
                                thumbnail = this.activity.videoLink;
                            } else if (Intrinsics.areEqual(string7, "3")) {
                                thumbnail = jSONObject3.getString("pdf_img");
                                Intrinsics.checkNotNullExpressionValue(thumbnail, "json1.getString(\"pdf_img\")");
                            } else {
                                Intrinsics.checkNotNullExpressionValue(string, "imageLink");
                                thumbnail = string;
                            }
                            // Clips are appended without clearing the list first, so the list
                            // keeps whatever it held before this reply.
                            ArrayList<VideoSection.VideoItem.VideoClip> arrayList = this.activity.videoItems;
                            Intrinsics.checkNotNull(arrayList);
                            Intrinsics.checkNotNullExpressionValue(string4, "id");
                            Intrinsics.checkNotNullExpressionValue(string5, "sportsId");
                            arrayList.add(new VideoSection.VideoItem.VideoClip(string4, string5, this.activity.videoLink, thumbnail, string7));
                        }
                    }
                    RecyclerView recyclerView = (RecyclerView) this.activity.findCachedView(R.id.recyclerVideo);
                    // Videos scroll sideways.
                    recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
                    RecyclerView recyclerView2 = (RecyclerView) this.activity.findCachedView(R.id.recyclerVideo);
                    ItemDetailActivity itemDetailActivity4 = this.activity;
                    ArrayList<VideoSection.VideoItem.VideoClip> arrayList2 = itemDetailActivity4.videoItems;
                    Intrinsics.checkNotNull(arrayList2);
                    // The adapter is handed the same list object the loop above filled.
                    recyclerView2.setAdapter(new SportSectionAdapter(itemDetailActivity4, arrayList2));
                    // Runs only after the clip list is bound, and only on the success path.
                    this.activity.setupIngredientsList();
                    return;
                }
                LanguagePrefs languagePrefs = this.activity.languagePrefs;
                Intrinsics.checkNotNull(languagePrefs);
                // With any language but French, the server's msg is shown and the method ends.
                if (!Intrinsics.areEqual(languagePrefs.getLanguage(), "fr")) {
                    appUtils.showToast(this.activity, jSONObject.getString("msg"));
                    return;
                } else {
                    itemDetailActivity = this.activity;
                    // The French setting replaces the server's msg with a fixed French text, shown
                    // by the toast at the end.
                    str = "données non trouvées";
                }
            } else {
                // A failed request shows the raw reply text.
                itemDetailActivity = this.activity;
            }
            appUtils.showToast(itemDetailActivity, str);
        } catch (JSONException exception) {
            throw sneakyThrow(exception);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
