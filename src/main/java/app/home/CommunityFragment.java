/*
 * Shows a paged list of community posts for the signed-in user, fetched from the server, with
 * search-as-you-type filtering and pull-to-refresh. onViewCreated creates the session store and
 * the empty post list and sets up the listeners. Each onResume then resets pageIndex to zero,
 * clears the list and calls loadComments. loadComments requests page pageIndex and appends the
 * parsed posts to the shared comments list. It creates the adapter on page zero or notifies it on
 * later pages, then advances pageIndex. Views are reached through findCachedView, whose cache is
 * emptied in onDestroyView.
 */
package app.home;

import android.graphics.Color;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.CommunityAdapter;
import app.common.PreferenceStore;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.common.network.ResultCallback;
import app.model.Comment;
import app.model.IngredientGroup;
import app.model.RecipeGroup;
import app.meltefen.R;
import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;
import app.common.AppUtils;

public final class CommunityFragment extends Fragment implements app.common.ResultCallback {
    public static final int START_PAGE;
    /**
     * Loading dialog of the current request; each loadComments call replaces it, after dismissing
     * the previous one if it is still showing.
     */
    public cc.cloudist.acplibrary.ACProgressFlower progressDialog;
    /**
     * Page number sent with the next request. It is reset to 0 in onResume and incremented only
     * after a page whose status is "true" has been read. A value of zero also decides that the
     * adapter must be created rather than notified.
     */
    public int pageIndex;
    /**
     * Posts of every page read so far, in arrival order. The adapter is built over this same list,
     * so appending to it and notifying the adapter is what updates the screen.
     */
    public ArrayList<Comment> comments;
    public PreferenceStore userSession;
    /**
     * Null until the first page loads successfully; onError needs it to exist, since checkNotNull
     * throws otherwise.
     */
    public CommunityAdapter commentAdapter;
    /**
     * Views keyed by resource id, filled lazily by findCachedView; the constructor creates it, so
     * it is never null.
     */
    public Map<Integer, View> viewCache;

    @Override
    public void onItemSelected(RecipeGroup.RecipeSummary data) {
        String reason = "Not yet implemented";
        throw new NotImplementedError(AppUtils.concat("An operation is not implemented: ", reason));
    }

    @Override
    public void onSelected(IngredientGroup.Ingredient data) {
        String reason = "Not yet implemented";
        throw new NotImplementedError(AppUtils.concat("An operation is not implemented: ", reason));
    }

    /**
     * Runs the adapter's filter on the given text and puts the same text into the search field.
     * Setting the text also fires the search field's watcher, which filters a second time.
     */
    @Override
    public void onError(String data) {
        CommunityAdapter adapter = this.commentAdapter;
        Intrinsics.checkNotNull(adapter);
        Filter filter = adapter.new CommunityFilter();
        Intrinsics.checkNotNull(filter);
        filter.filter(data);
        ((EditText) this.findCachedView(R.id.etSearch)).setText(data);
    }

    /**
     * Switches the process default locale and this context's resource configuration to French
     * before inflating, so the layout's strings resolve from French resources where those exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = this.requireContext();
        String languageToLoad = "fr";
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        return inflater.inflate(R.layout.fragment_community_free, container, false);
    }

    @Override
    public void onPageChanged(int page) {
        String reason = "Not yet implemented";
        throw new NotImplementedError(AppUtils.concat("An operation is not implemented: ", reason));
    }

    /**
     * Runs after onCreateView, so getView is already set and findCachedView can reach the layout's
     * views here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FragmentActivity activity = this.requireActivity();
        this.userSession = new PreferenceStore(activity);
        // Must exist before onResume clears it without a null check; the framework calls
        // onViewCreated first.
        this.comments = new ArrayList<>();
        ((AppCompatImageView) this.findCachedView(R.id.btnSearch)).setOnClickListener(new SearchClearClickListener(this));
        ((AppCompatImageView) this.findCachedView(R.id.btnAdd)).setOnClickListener(new AddPostClickListener(this));
        ((EditText) this.findCachedView(R.id.etSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = "Text [" + s + ']';
                System.out.println(text);
                // Until a first page has loaded there is no adapter, and nothing to filter.
                CommunityAdapter adapter = CommunityFragment.this.commentAdapter;
                if (adapter != null) {
                    Filter filter = adapter.new CommunityFilter();
                    Intrinsics.checkNotNull(filter);
                    filter.filter(s.toString());
                }
                // The search button is visible only while the field holds text.
                if (s.length() > 0) {
                    ((AppCompatImageView) CommunityFragment.this.findCachedView(R.id.btnSearch)).setVisibility(View.VISIBLE);
                } else {
                    ((AppCompatImageView) CommunityFragment.this.findCachedView(R.id.btnSearch)).setVisibility(View.GONE);
                }

            }
        });
        ((SwipyRefreshLayout) this.findCachedView(R.id.mSwipyRefreshLayout)).setOnRefreshListener(new SwipeRefreshListener(this));
    }

    /**
     * Fetches page pageIndex of posts for the stored user id and hands the response to the
     * callback below. The request is queued asynchronously, so this method returns at once.
     */
    public final void loadComments() {
        FragmentActivity activity = this.getActivity();
        cc.cloudist.acplibrary.ACProgressFlower.Builder builder = new cc.cloudist.acplibrary.ACProgressFlower.Builder(activity);
        builder.direction(100);
        builder.themeColor(Color.WHITE);
        builder.fadeColor(Color.DKGRAY);
        // Dismissing the old dialog first keeps repeated calls, such as onResume followed by a
        // refresh, from leaving an extra dialog on screen.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = AppUtils.buildDialog(builder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);
        ApiService service = (ApiService) AppUtils.createService(ApiService.class);
        // The user id is read from the session store under the key "id".
        String userId = AppUtils.getPrefValue(this.userSession, "id");
        retrofit2.Call<okhttp3.ResponseBody> call = service.getPosts(userId, String.valueOf(this.pageIndex));
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                try {
                    // Log the response in chunks of 4000 characters.
                    if (msg.length() > 4000) {
                        // For a 9000-character response chunkCount is 2. With i=0 it logs
                        // characters 0 to 4000 and with i=1 it logs 4000 to 8000. With i=2 it
                        // takes the rest, 8000 to 9000, and stops because i equals chunkCount.
                        int chunkCount = msg.length() / 4000;
                        if (chunkCount >= 0) {
                            int i = 0;

                            while (true) {
                                int next = i + 1;
                                int endIndex = next * 4000;
                                String chunk;
                                // The last chunk runs to the end of the string, so no index passes
                                // its length.
                                if (endIndex >= msg.length()) {
                                    chunk = msg.substring(i * 4000);
                                } else {
                                    chunk = msg.substring(i * 4000, endIndex);
                                }
                                Log.e("Log.e By Nolan : ", chunk);
                                if (i == chunkCount) {
                                    break;
                                }

                                i = next;
                            }
                        }
                    } else {
                        Log.e("Log.e By Nolan : ", msg);
                    }

                    // The page may arrive after the view is gone (the screen was left or rotated):
                    // there is nothing to show it in, and only the loading dialog is closed.
                    if (CommunityFragment.this.getView() == null) {
                        AppUtils.INSTANCE.dismissSafely(CommunityFragment.this.progressDialog);
                        return;
                    }

                    // On failure msg carries the error text, which is shown as a toast instead of
                    // being parsed.
                    if (isSuccess) {
                        JSONObject jsonObject = new JSONObject(msg);
                        // The status is compared as the string "true". Any other value adds
                        // nothing, leaves pageIndex unchanged and stops the refresh indicator.
                        if (Intrinsics.areEqual(jsonObject.getString("status"), "true")) {
                            JSONArray data = jsonObject.getJSONArray("data");
                            int length = data.length();

                            for (int index = 0; index < length; ++index) {
                                JSONObject jsonObject1 = data.getJSONObject(index);
                                Comment comment = new Comment();
                                // getString throws if a key is missing. That aborts the whole page
                                // at the catch below.
                                comment.id = jsonObject1.getString("id");
                                comment.userName = jsonObject1.getString("user_name");
                                comment.comment = jsonObject1.getString("comment");
                                comment.createdDate = jsonObject1.getString("created_date");
                                comment.heart = jsonObject1.getString("heart");
                                comment.profileImg = jsonObject1.getString("profile_img");
                                comment.imageVideo = jsonObject1.getString("image_video");
                                comment.caption = jsonObject1.getString("caption");
                                comment.isLike = jsonObject1.getString("isLike");
                                comment.likeCounts = jsonObject1.getString("likeCounts");
                                comment.createdTime = jsonObject1.getString("created_date");
                                comment.isType = jsonObject1.getString("isType");
                                ArrayList<Comment> comments = CommunityFragment.this.comments;
                                if (comments != null) {
                                    comments.add(comment);
                                }
                            }

                            CommunityFragment fragment = CommunityFragment.this;
                            // Page 0 builds the layout manager and the adapter over the shared
                            // list; later pages only tell the existing adapter that the list grew.
                            if (fragment.pageIndex > 0) {
                                CommunityAdapter adapter = fragment.commentAdapter;
                                Intrinsics.checkNotNull(adapter);
                                adapter.notifyDataSetChanged();
                            } else {
                                RecyclerView recyclerView = (RecyclerView) fragment.findCachedView(R.id.recycleViewFreeCommunity);
                                recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), LinearLayoutManager.VERTICAL, false));
                                FragmentActivity activity = fragment.requireActivity();
                                ArrayList<Comment> comments = fragment.comments;
                                Intrinsics.checkNotNull(comments);
                                fragment.commentAdapter = new CommunityAdapter(activity, comments, fragment);
                                ((RecyclerView) fragment.findCachedView(R.id.recycleViewFreeCommunity)).setAdapter(fragment.commentAdapter);
                            }

                            // Advanced only here, so a failed or rejected page is requested again
                            // with the same number on the next load.
                            fragment.pageIndex++;
                            ((SwipyRefreshLayout) fragment.findCachedView(R.id.mSwipyRefreshLayout)).setRefreshing(false);
                        } else {
                            ((SwipyRefreshLayout) CommunityFragment.this.findCachedView(R.id.mSwipyRefreshLayout)).setRefreshing(false);
                        }
                    } else {
                        Toast.makeText(CommunityFragment.this.getActivity(), msg, Toast.LENGTH_SHORT).show();
                        ((SwipyRefreshLayout) CommunityFragment.this.findCachedView(R.id.mSwipyRefreshLayout)).setRefreshing(false);
                    }

                    // Reached on every path except the early return and a parse error; the dialog
                    // must already have been built by loadComments.
                    Dialog dialog = CommunityFragment.this.progressDialog;
                    Intrinsics.checkNotNull(dialog);

                    try {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } catch (Exception ignored) {
                    }
                } catch (JSONException exception) {
                    // A malformed page is logged, and the refresh indicator and the loading dialog
                    // stopped.
                    Log.e("CommunityFragment", "Failed to read the posts page", exception);
                    ((SwipyRefreshLayout) CommunityFragment.this.findCachedView(R.id.mSwipyRefreshLayout)).setRefreshing(false);
                    AppUtils.INSTANCE.dismissSafely(CommunityFragment.this.progressDialog);
                } catch (Throwable throwable) {
                    // Anything else is rethrown unchanged.
                    throw rethrow(throwable);
                }

            }

            // Rethrows checked exceptions without declaring them.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
        // The callback is wrapped and the call queued; onResult runs once the response arrives.
        call.enqueue(new ApiResponseHandler(callback));
    }

    @Override
    public void onDestroyView() {
        // Emptying the cache keeps views of the destroyed layout from being returned after a new
        // view is created.
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from the first page and drops the posts already shown.
        this.pageIndex = 0;
        ArrayList<Comment> comments = this.comments;
        Intrinsics.checkNotNull(comments);
        comments.clear();
        loadComments();
    }

    // Caches views looked up by id until the view is destroyed.
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        // A miss is looked up in the current root view, and a view that is found is cached. A
        // missing id or an absent root returns null and caches nothing, so the id is looked up
        // again on the next call.
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    public CommunityFragment() {
        this.viewCache = new LinkedHashMap<>();
    }

    static {
        START_PAGE = 0;
    }
}
