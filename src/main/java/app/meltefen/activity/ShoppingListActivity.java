/*
 * Shows the user's shopping list fetched from the server, with a banner ad for users whose paid
 * and weight-subscription flags are both "false". onCreate forces French resources, wires the back
 * and add buttons and sets up the ad. onResume then calls loadShoppingList, which shows a progress
 * dialog and enqueues the request; its callback logs the raw reply, dismisses the dialog, parses
 * the JSON into IngredientGroup entries, and either installs a ShoppingListAdapter or shows an
 * error toast. Of the ResultCallback methods, onSelected posts a changed quantity and
 * onItemSelected opens ItemDetailActivity. The ad view is paused, resumed and destroyed with the
 * activity, so adView must be set in onCreate before any of those run.
 */
package app.meltefen.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;
import app.adapter.ShoppingListAdapter;
import app.common.ResultCallback;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.meltefen.listener.AdLoggingListener;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.ItemAddCallback;
import app.meltefen.listener.ShoppingListAddClickListener;
import app.meltefen.listener.ShoppingListBackClickListener;
import app.model.IngredientGroup;
import app.model.RecipeGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import cc.cloudist.acplibrary.ACProgressFlower;

import app.common.AppUtils;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public final class ShoppingListActivity extends LocalizedBaseActivity implements ResultCallback {

     public static final int defaultValue = 0;
     /**
      * onSelected resets this to a fresh empty list; loadShoppingList builds its own local list
      * and leaves this field alone.
      */
     public ArrayList<IngredientGroup> itemList;
     /**
      * Holds the current loading dialog; each request dismisses a showing one before building the
      * next, and the shopping-list reply dismisses it.
      */
     public ACProgressFlower progressDialog;

     @Override
     public int getLayoutResId() {
          return R.layout.activity_shopping;
     }

     public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();
     public AdView adView;

     // looks a view up once and keeps it cached by id
     public View findCachedView(int i) {
          // A miss is not cached, so a view that is absent now is searched for again on the next
          // call; lookups go through the AppCompat delegate.
          Map<Integer, View> viewCache = this._$_findViewCache;
          View view = viewCache.get(i);
          if (view == null) {
               view = getDelegate().findViewById(i);
               if (view != null) {
                    viewCache.put(i, view);
               } else {
                    view = null;
               }
          }
          return view;
     }

     @Override
     public void onCreate(  Bundle savedInstanceState) {
          super.onCreate( savedInstanceState);
          // force the French locale
          Locale locale = new Locale("fr");
          Locale.setDefault(locale);
          Configuration configuration = new Configuration();
          configuration.locale = locale;
          // From here every resource lookup, including the title string below, resolves in French
          // whatever languagePrefs holds; the language sent to the server still comes from
          // languagePrefs.
          getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
          // draw the system bar backgrounds with a white status bar
          Window window = getWindow();
          window.addFlags(Integer.MIN_VALUE);
          window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));

          ((TextView) this.findCachedView(R.id.txtTitle)).setText(this.getResources().getString(R.string.shoppingList));
          AppCompatImageView button =( AppCompatImageView)this.findCachedView(R.id.btnBack);
          button.setOnClickListener(new ShoppingListBackClickListener(this));

          button =( AppCompatImageView)this.findCachedView(R.id.btnAdd);
          button.setOnClickListener(new ShoppingListAddClickListener(this));

          View view = this.findViewById(R.id.adView);
          AdView mView =( AdView)view;

          this.adView = mView;
          // Intrinsics.areEqual tolerates null, so a missing flag is unequal to "false" and hides
          // the ad; ads load only when both flags are exactly "false".
          if (Intrinsics.areEqual(this.appHelper.getString("isPaidUser"), "false") && Intrinsics.areEqual(this.appHelper.getString("isWeightSubscribed"), "false")) {
               AdRequest build = (new AdRequest.Builder()).build();
               this.getAdView().loadAd(build);
               this.getAdView().setAdListener(new AdLoggingListener());
          } else {
               this.getAdView().setVisibility(View.GONE);
          }

     }
     public final AdView getAdView() {
          AdView adView = this.adView;
          if (adView != null) {
               return adView;
          } else {
               // Mirrors a Kotlin lateinit check: a call before onCreate assigned adView throws
               // UninitializedPropertyAccessException naming mAdView, and the throw null after it
               // only closes the branch for Java's return rules.
               Intrinsics.throwUninitializedPropertyAccessException("mAdView");
               throw null;
          }

     }


     @Override
     public void onPause() {
          this.getAdView().pause();
          super.onPause();
     }

     @Override
     public void onResume() {
          super.onResume();
          this.getAdView().resume();
          // onResume also runs right after onCreate, so the list is fetched on first start and
          // again each time the screen returns to the foreground.
          this.loadShoppingList();
     }

     @Override
     public void onDestroy() {
          getAdView().destroy();
          super.onDestroy();
     }

     public final void loadShoppingList() {

          // Each call gets a fresh list captured by the callback, so repeated reloads never append
          // to an earlier result.
          ArrayList<IngredientGroup> shoppingItems = new ArrayList<>();
          shoppingItems.clear();
          ACProgressFlower.Builder builder = new ACProgressFlower.Builder(this);
          builder.direction(100);
          builder.themeColor(Color.WHITE);
          builder.fadeColor(Color.DKGRAY);
          // Dismissing a dialog that is still showing keeps a quick second reload from stacking
          // two dialogs.
          if (progressDialog != null && progressDialog.isShowing()) {
               progressDialog.dismiss();
          }
          progressDialog = AppUtils.buildDialog(builder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);
          ApiService apiService = (ApiService) AppUtils.createService(ApiService.class);
          // Asks for the user's list with the stored id, the preferred language and a fixed "0";
          // the call runs asynchronously and onResult below handles the reply.
          Call<ResponseBody> call = apiService.getShoppingList(AppUtils.getPrefValue(appHelper, "id"), languagePrefs.getLanguage(), "0");
          app.common.network.ResultCallback callback = new app.common.network.ResultCallback() {
               @Override
               public void onResult(boolean status,  String msg) {
                    try {
                         String chunk;

                         // long responses are logged in pieces of 4000 characters
                         if (msg.length() > 4000) {
                              // Example: a 9500-character reply gives chunkCount 2; passes 0 and 1
                              // log characters 0 to 4000 and 4000 to 8000, and pass 2 finds max
                              // 12000 past the end, logs the last 1500 from 8000, then stops
                              // because i equals chunkCount.
                              int chunkCount = msg.length() / 4000;
                              if (0 <= chunkCount) {

                                   int i = 0;

                                   do {
                                        int max = (i + 1) * 4000;
                                        if (max >= msg.length()) {
                                             chunk = msg.substring(i * 4000);

                                        } else {
                                             chunk = msg.substring(i * 4000 , max );

                                        }

                                        String logLine = chunk ;

                                        Log.e("Log.e By Robin : " ,  logLine);

                                        if (i == chunkCount) {
                                             break;
                                        }

                                        ++i;
                                   } while(true);
                              }
                         } else {
                              Log.e("Log.e By Robin : " , msg);


                         }

                         // Any exception from checking or dismissing the dialog is swallowed, so
                         // the reply is still handled.
                         Dialog dialog = ShoppingListActivity.this.progressDialog;
                         try {
                              if (dialog.isShowing()) {
                                   dialog.dismiss();
                              }
                         } catch (Exception ignored) {
                         }
                         Toast toast;
                         // When status is false, msg is not parsed and is shown in the toast
                         // exactly as received.
                         if (status) {
                              JSONObject msgJson = new JSONObject(msg);
                              // The reply's own "status" field must be the string "true"; anything
                              // else falls through to the toast below.
                              if (Intrinsics.areEqual(msgJson.getString("status"), "true")) {
                                   JSONArray ingredientJsonArray = msgJson.getJSONArray("data");
                                   int length = ingredientJsonArray.length();
                                   // Each array entry becomes a group holding exactly one
                                   // ingredient, and the entry id fills the group id and both
                                   // ingredient ids.
                                   for (int i = 0; i < length; i++) {
                                        JSONObject jsonObject = ingredientJsonArray.getJSONObject(i);
                                        String id = jsonObject.getString("id") ;
                                        String title = jsonObject.getString("title_en") ;
                                        String image = jsonObject.getString("image") ;
                                        String totalQuantity;
                                        // A missing count defaults to 1; a non-numeric count makes
                                        // parseInt throw, and the outer catch passes that
                                        // exception on.
                                        if (jsonObject.has("count")) {
                                             totalQuantity = jsonObject.getString("count");
                                        } else {
                                             totalQuantity = "1";
                                        }
                                        ArrayList<IngredientGroup.Ingredient> ingredients = new ArrayList<>();
                                        ingredients.add(new IngredientGroup.Ingredient(
                                             id,
                                             id,
                                             title,
                                             Integer.parseInt(totalQuantity),
                                             image
                                        ));

                                        shoppingItems.add(new IngredientGroup(
                                             id,
                                             title,
                                             ingredients
                                        ));


                                   }

                                   ShoppingListActivity activity = ShoppingListActivity.this;
                                   ArrayList<IngredientGroup> itemList = shoppingItems;

                                   // An empty array shows the error text and hides the list; the
                                   // layout manager and adapter are set either way, so a later
                                   // non-empty reload only flips visibility back.
                                   if (itemList.size() == 0) {
                                        activity.findCachedView(R.id.txtRecyclerViewItemErrorMsg).setVisibility(View.VISIBLE);
                                        activity.findCachedView(R.id.recycleViewTab1).setVisibility(View.GONE);
                                   } else {
                                        activity.findCachedView(R.id.txtRecyclerViewItemErrorMsg).setVisibility(View.GONE);
                                        activity.findCachedView(R.id.recycleViewTab1).setVisibility(View.VISIBLE);
                                   }

                                   ((RecyclerView) activity.findCachedView(R.id.recycleViewTab1)).setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                                   ((RecyclerView) activity.findCachedView(R.id.recycleViewTab1)).setAdapter(new ShoppingListAdapter(activity.appHelper, activity, itemList, activity));
                                   return;
                              }

                              // With French chosen the toast text is fixed; otherwise the reply's
                              // "msg" field is shown, and getString throws if that field is
                              // absent.
                              if (Intrinsics.areEqual(languagePrefs.getLanguage(), "fr")) {
                                   toast = Toast.makeText(ShoppingListActivity.this, "données non trouvées", Toast.LENGTH_SHORT );
                              } else {
                                   toast = Toast.makeText(ShoppingListActivity.this, msgJson.getString("msg"), Toast.LENGTH_SHORT);
                              }
                         } else {
                              toast = Toast.makeText(ShoppingListActivity.this, msg, Toast.LENGTH_SHORT);
                         }
                         toast.show();
                    } catch (Throwable thrown) {
                         throw rethrow(thrown);
                    }
               }

               // passes checked exceptions on unchanged
               @SuppressWarnings("unchecked")
               private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    // The cast to T is erased, so the original throwable itself is thrown; the
                    // RuntimeException return type only lets the caller write throw rethrow(...).
                    throw (T) thrown;
               }

          };
          ApiResponseHandler responseHandler = new ApiResponseHandler(callback);
          call.enqueue(responseHandler);


     }

     @Override
     public void onSelected(IngredientGroup.Ingredient data) {

          String id = data.id;
          String ingredientId = data.ingredientId;
          int quantity = data.quantity;

          // Only the itemList field is reset here; the displayed list is not changed until the
          // next loadShoppingList.
          itemList = new ArrayList<>();
          itemList.clear();

          ACProgressFlower.Builder builder = new ACProgressFlower.Builder(this);
          builder.direction(100);
          builder.themeColor(Color.WHITE);
          builder.fadeColor(Color.DKGRAY);
          if (progressDialog != null && progressDialog.isShowing()) {
               progressDialog.dismiss();
          }
          progressDialog = AppUtils.buildDialog(builder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);

          // Sends the user id with the item's id, ingredient id and new quantity as text;
          // ItemAddCallback receives the reply.
          Call<ResponseBody> call = ((ApiService) AppUtils.createService(ApiService.class))
                    .updateShoppingItemsCount(AppUtils.getPrefValue(appHelper, "id"), id, ingredientId, String.valueOf(quantity));

          ItemAddCallback callback = new ItemAddCallback(this);
          ApiResponseHandler responseHandler = new ApiResponseHandler(callback);
          call.enqueue(responseHandler);




     }

     @Override
     public void onError(String data) {
          throw new NotImplementedError(AppUtils.concat("An operation is not implemented: ", "Not yet implemented"));
     }

     @Override
     public void onPageChanged(int position) {
          throw new NotImplementedError(AppUtils.concat("An operation is not implemented: ", "Not yet implemented"));
     }

     @Override
     public void onItemSelected(RecipeGroup.RecipeSummary data) {

          String id = data.id;
          // Opens the detail screen with the recipe id, its image as "link" and a fixed "from"
          // value of "favorite".
          startActivity(new Intent(this, ItemDetailActivity.class).putExtra("id", id).putExtra("from", "favorite").putExtra("link", data.image));


     }

}
