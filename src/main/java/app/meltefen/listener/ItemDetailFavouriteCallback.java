/*
 * Handles the server reply to a favourite toggle on the item detail screen. The reply's "favorite"
 * flag decides whether an "added" or a "removed" message is shown. The text is picked by the
 * activity's categoryType and written into one of two shared holders. The added dialog gets
 * ItemDetailLikeConfirmListener and the removed one ItemDetailLikeColorListener. Errors and
 * non-true statuses show a toast, and the progress dialog is dismissed afterwards.
 */
package app.meltefen.listener;

import app.common.AppUtils;
import app.common.network.ResultCallback;
import app.meltefen.R;
import app.meltefen.activity.ItemDetailActivity;
import kotlin.jvm.internal.Ref.ObjectRef;

import org.json.JSONException;
import org.json.JSONObject;

public final class ItemDetailFavouriteCallback implements ResultCallback {

    public final ItemDetailActivity activity;
    /**
     * Mutable holder passed in by the creator, so the added message written here is also visible
     * to whoever holds the same reference.
     */
    public final ObjectRef<String> successMessage;
    /**
     * Holder for the removed-from-favourites message, shared with the creator the same way.
     */
    public final ObjectRef<String> failureMessage;

    public ItemDetailFavouriteCallback(ItemDetailActivity activity, ObjectRef<String> successMessage, ObjectRef<String> failureMessage) {
        this.activity = activity;
        this.successMessage = successMessage;
        this.failureMessage = failureMessage;
    }

    @Override
    public void onResult(boolean status, String response) {
        AppUtils.INSTANCE.logLong(response);
        if (status) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equals("true")) {
                    // "favorite" equal to "1" means the item is now a favourite; any other value
                    // is treated as removed.
                    if (object.getJSONObject("data").getString("favorite").equals("1")) {
                        String str = activity.categoryType;
                        if (str != null) {
                            // The hash picks the branch and equals confirms it: "0" to "3" hash to
                            // 48 to 51, e.g. "2" → 50 → blog message.
                            int hashCode = str.hashCode();
                            if (hashCode != 48) {
                                if (hashCode != 49) {
                                    if (hashCode != 50) {
                                        if (hashCode == 51) {
                                            if (str.equals("3")) {
                                                successMessage.element = activity.getResources().getString(R.string.sport_added_to_favourites);
                                            }
                                        }
                                    } else if (str.equals("2")) {
                                        successMessage.element = activity.getResources().getString(R.string.blog_added_to_favourites);
                                    }
                                } else if (str.equals("1")) {
                                    successMessage.element = activity.getResources().getString(R.string.article_added_to_favourites);
                                }
                            } else if (str.equals("0")) {
                                successMessage.element = activity.getResources().getString(R.string.recipes_added_to_favourites);
                            }
                        }
                        // If categoryType is null or outside "0" to "3", the holder keeps whatever
                        // text it already had.
                        AppUtils.INSTANCE.showOkDialog(activity, successMessage.element, new ItemDetailLikeConfirmListener(activity));
                    } else {
                        String str2 = activity.categoryType;
                        if (str2 != null) {
                            int hashCode2 = str2.hashCode();
                            if (hashCode2 != 48) {
                                if (hashCode2 != 49) {
                                    if (hashCode2 != 50) {
                                        if (hashCode2 == 51) {
                                            if (str2.equals("3")) {
                                                failureMessage.element = activity.getResources().getString(R.string.sport_removed_from_favourites);
                                            }
                                        }
                                    } else if (str2.equals("2")) {
                                        failureMessage.element = activity.getResources().getString(R.string.blog_removed_from_favourites);
                                    }
                                } else if (str2.equals("1")) {
                                    failureMessage.element = activity.getResources().getString(R.string.article_removed_from_favourites);
                                }
                            } else if (str2.equals("0")) {
                                failureMessage.element = activity.getResources().getString(R.string.recipes_removed_from_favourites);
                            }
                        }
                        // The removed case follows the same mapping, and the same null or unknown
                        // fallback applies.
                        AppUtils.INSTANCE.showOkDialog(activity, failureMessage.element, new ItemDetailLikeColorListener(activity));
                    }
                } else if (!"fr".equals(this.activity.languagePrefs.getLanguage())) {
                    AppUtils.INSTANCE.showToast(activity, object.getString("msg"));
                } else {
                    AppUtils.INSTANCE.showToast(activity, "donn\u00e9es non trouv\u00e9es");
                }
            } catch (JSONException e) {
                // A malformed body is logged, and the dismiss below still runs.
                e.printStackTrace();
            }
        } else {
            // A failed request shows the raw response text.
            AppUtils.INSTANCE.showToast(activity, response);
        }
        // Runs on every path.
        AppUtils.INSTANCE.dismissSafely(activity.progressDialog);
    }
}
