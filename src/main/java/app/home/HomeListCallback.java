/*
 * Handles the home-list response that HomeFreeFragment requests. It logs the body, parses the JSON
 * "data" array into VideoSection objects appended to the fragment's sectionList, and binds them to
 * the vertical RecyclerView through a SectionAdapter. Each section holds VideoItems, and each item
 * may hold VideoClips from its "sports_videos" array. After that it clears bannerList and starts
 * the package-list request, whose answer BannerResponseCallback turns into banners. The banner
 * request is sent after both successful and failed responses, but not when parsing throws, because
 * any exception is rethrown through sneakyThrow and ends the method.
 */
package app.home;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;

import app.adapter.LayoutType;
import app.adapter.SectionAdapter;

import app.common.LanguagePrefs;
import app.common.PreferenceStore;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.common.network.ResultCallback;

import app.model.SubscriptionPlan;
import app.model.VideoSection;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

import app.common.AppUtils;

public final class HomeListCallback implements ResultCallback {
    public final HomeFreeFragment homeFragment;

    public HomeListCallback(HomeFreeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onResult(boolean success, String response) {
        try {
            Intrinsics.checkNotNullParameter(response, "response");
            Intrinsics.checkNotNullParameter(response, "msg");
            // long responses are logged in chunks of 4000 characters
            if (response.length() > 4000) {
                // chunkCount is the index of the last chunk rather than a count. A 9500-character
                // body gives 2, which logs 0–4000, 4000–8000 and then the 1500-character tail from
                // substring(8000), since the end index 12000 exceeds the length.
                int chunkCount = response.length() / 4000;
                if (chunkCount >= 0) {
                    int chunkIndex = 0;

                    while (true) {
                        int nextIndex = chunkIndex + 1;
                        int endIndex = nextIndex * 4000;
                        String chunk;
                        String message;
                        if (endIndex >= response.length()) {
                            chunk = response.substring(chunkIndex * 4000);
                            message = "this as java.lang.String).substring(startIndex)";
                        } else {
                            chunk = response.substring(chunkIndex * 4000, endIndex);
                            message = "this as java.lang.String\u2026ing(startIndex, endIndex)";
                        }

                        Intrinsics.checkNotNullExpressionValue(chunk, message);
                        Log.e("Log.e By Robin : ", chunk);
                        if (chunkIndex == chunkCount) {
                            break;
                        }

                        chunkIndex = nextIndex;
                    }
                }
            } else {
                Log.e("Log.e By Robin : ", response);
            }

            // Only a successful call is parsed. On failure, the raw response text is toasted
            // further down.
            if (success) {
                JSONObject json = new JSONObject(response);
                // status must read as the string "true". Any other value shows a toast and adds no
                // sections, though the RecyclerView is still bound below.
                if (Intrinsics.areEqual(json.getString("status"), "true")) {
                    JSONArray sectionsJson = json.getJSONArray("data");
                    int sectionCount = sectionsJson.length();

                    // Sections are appended in response order. onViewCreated clears sectionList
                    // before sending the request, so one load yields one set of sections.
                    for (int i = 0; i < sectionCount; ++i) {
                        JSONObject sectionJson = sectionsJson.getJSONObject(i);
                        String headerTitle = sectionJson.getString("main_title");
                        // getBoolean throws JSONException when "more" is missing or cannot be read
                        // as a boolean. That aborts the whole response, including the banner
                        // request that follows.
                        boolean more = sectionJson.getBoolean("more");
                        ArrayList<VideoSection.VideoItem> items = new ArrayList<>();
                        JSONArray itemsJson = sectionJson.getJSONArray("items");
                        int itemCount = itemsJson.length();

                        for (int j = 0; j < itemCount; ++j) {
                            // Optional item fields have defaults when their key is absent:
                            // favorite "0", description "" and video "". id, title_en and image
                            // are required, and a missing one throws.
                            String favorite = "0";
                            JSONObject itemJson = itemsJson.getJSONObject(j);
                            String id = itemJson.getString("id");
                            String title = itemJson.getString("title_en");
                            String image = itemJson.getString("image");
                            boolean hasVideo = itemJson.has("video");
                            String description = "";
                            String video;
                            if (hasVideo) {
                                video = itemJson.getString("video");
                                Intrinsics.checkNotNullExpressionValue(video, "Json.getString(\"video\")");
                            } else {
                                video = "";
                            }

                            if (itemJson.has("favorite")) {
                                favorite = itemJson.getString("favorite");
                                Intrinsics.checkNotNullExpressionValue(favorite, "Json.getString(\"favorite\")");
                            }

                            if (itemJson.has("description_en")) {
                                description = itemJson.getString("description_en");
                                Intrinsics.checkNotNullExpressionValue(description, "Json.getString(\"description_en\")");
                            }

                            ArrayList<VideoSection.VideoItem.VideoClip> clips = new ArrayList<>();
                            // An item without a sports_videos array keeps an empty clip list,
                            // never null.
                            if (itemJson.has("sports_videos")) {
                                JSONArray clipsJson = itemJson.getJSONArray("sports_videos");
                                int clipCount = clipsJson.length();

                                for (int k = 0; k < clipCount; ++k) {
                                    JSONObject clipJson = clipsJson.getJSONObject(k);
                                    String clipId = clipJson.getString("id");
                                    String sportsId = clipJson.getString("sports_id");
                                    String clipVideo = clipJson.getString("video");
                                    String isType = clipJson.getString("isType");
                                    // preview: the video itself for type 1, the PDF image for type 3, else the item image
                                    String preview;
                                    // For example, a clip with isType "3" must carry pdf_img or
                                    // parsing throws, while a clip with isType "2" falls back to
                                    // the item's image.
                                    if (Intrinsics.areEqual(isType, "1")) {
                                        Intrinsics.checkNotNullExpressionValue(clipVideo, "video");
                                        preview = clipVideo;
                                    } else if (Intrinsics.areEqual(isType, "3")) {
                                        preview = clipJson.getString("pdf_img");
                                        Intrinsics.checkNotNullExpressionValue(preview, "Json.getString(\"pdf_img\")");
                                    } else {
                                        Intrinsics.checkNotNullExpressionValue(image, "image");
                                        preview = image;
                                    }

                                    Intrinsics.checkNotNullExpressionValue(clipId, "id");
                                    Intrinsics.checkNotNullExpressionValue(sportsId, "sports_id");
                                    Intrinsics.checkNotNullExpressionValue(clipVideo, "video");
                                    Intrinsics.checkNotNullExpressionValue(isType, "isType");
                                    clips.add(new VideoSection.VideoItem.VideoClip(clipId, sportsId, clipVideo, preview, isType));
                                }
                            }

                            Intrinsics.checkNotNullExpressionValue(headerTitle, "header_title");
                            Intrinsics.checkNotNullExpressionValue(id, "id");
                            Intrinsics.checkNotNullExpressionValue(title, "title_en");
                            Intrinsics.checkNotNullExpressionValue(image, "image");
                            // headerTitle is copied into every item of its section. The two empty
                            // strings are fixed values for constructor slots that this response
                            // does not fill.
                            items.add(new VideoSection.VideoItem(headerTitle, id, title, image, "", video, clips, description, "", favorite));
                        }

                        ArrayList<VideoSection> sectionList = this.homeFragment.sectionList;
                        Intrinsics.checkNotNull(sectionList);
                        Intrinsics.checkNotNullExpressionValue(headerTitle, "header_title");
                        // Every section gets the fixed id "0".
                        sectionList.add(new VideoSection("0", headerTitle, more, items));
                    }
                } else {
                    LanguagePrefs languageHelper = this.homeFragment.languageHelper;
                    Intrinsics.checkNotNull(languageHelper);
                    Context context;
                    String message;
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

                HomeFreeFragment fragment = this.homeFragment;
                int ZERO = HomeFreeFragment.DEFAULT_INDEX;
                // The lookup returns null once the fragment's view has been destroyed, which skips
                // binding for a response that arrives late.
                if (fragment.findViewCached(R.id.recycleViewFreeHome) != null) {
                    RecyclerView cachedView = (RecyclerView) fragment.findViewCached(R.id.recycleViewFreeHome);
                    Context context = fragment.requireContext();
                    // Every response sets a new vertical LinearLayoutManager and a new adapter,
                    // replacing any earlier ones.
                    cachedView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    SectionAdapter adapter;
                    FragmentActivity activity = fragment.getActivity();
                    // Without an activity the adapter stays null, and setAdapter(null) leaves the
                    // list showing nothing.
                    if (activity != null) {
                        LayoutType type = LayoutType.LINEAR_VERTICAL;
                        ArrayList<VideoSection> list = fragment.sectionList;
                        Intrinsics.checkNotNull(list);
                        adapter = new SectionAdapter(activity, type, list);
                    } else {
                        adapter = null;
                    }
                    ((RecyclerView) fragment.findViewCached(R.id.recycleViewFreeHome)).setAdapter(adapter);
                }
            } else {
                // On failure, the raw response is shown only while the fragment is attached to an
                // activity.
                if (this.homeFragment.getActivity() != null) {
                    Toast.makeText(this.homeFragment.getActivity(), response, Toast.LENGTH_SHORT).show();
                }
            }

            HomeFreeFragment fragment = this.homeFragment;

            // bannerList is cleared before its request because BannerResponseCallback only appends
            // to it.
            ArrayList<SubscriptionPlan> bannerList = fragment.bannerList;
            if (bannerList != null) {
                Intrinsics.checkNotNull(bannerList);
                bannerList.clear();
            }

            ApiService apiService = (ApiService) AppUtils.createService(ApiService.class);
            LanguagePrefs languageHelper = fragment.languageHelper;
            Intrinsics.checkNotNull(languageHelper);
            String language = languageHelper.getLanguage();
            PreferenceStore session = fragment.session;
            Intrinsics.checkNotNull(session);
            // String.valueOf turns the stored id into a string; a null value is sent as the text
            // "null".
            Call<ResponseBody> call = apiService.getPackageList(language, String.valueOf(session.getString("id")));
            BannerResponseCallback bannerResponseCallback = new BannerResponseCallback(fragment);
            call.enqueue(new ApiResponseHandler(bannerResponseCallback));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the throws clause name a type that callers need not declare. The
        // method never returns normally; callers put throw in front of the call only so the catch
        // block visibly ends there.
        throw (T) thrown;
    }
}
