/*
 * Builds a screen of option cards in French. Cards are shown or hidden from stored flags
 * (user_type, isPaidUser, isWeightSubscribed), and the fragment hands itself to one click listener
 * per card, so those listeners and the network callbacks reach back into its prefs, payType and
 * findCachedView. It also drives Google Play in-app billing. startBillingSetup creates and
 * connects the client, a successful setup calls loadAllSKUs to query the two product ids, and
 * onPurchasesUpdated acknowledges each purchase that arrives. requestPayment sends a request
 * through ApiService and passes the reply to HomeRedirectCallback.
 */
package app.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common.LanguagePrefs;
import app.common.PreferenceStore;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.meltefen.R;
import app.meltefen.activity.ChatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import okhttp3.ResponseBody;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class MoreFreeFragment extends Fragment implements PurchasesUpdatedListener {
	/**
	 * Created in onCreateView before any click listener is attached. Listeners and callbacks read
	 * user flags through it, and SubscriptionCallback writes to it.
	 */
	public PreferenceStore prefs;
	public LanguagePrefs apiClient;
	public View rootView;
	/**
	 * Holds the views found by findCachedView. It is emptied in onDestroyView so views from a
	 * destroyed hierarchy are not returned after the view is recreated.
	 */
	public Map<Integer, View> viewCache = new LinkedHashMap<>();
	public static final int ZERO = 0;

	/**
	 * Returns the cached view for the id, or else finds it in the current view and caches it. A
	 * missing root view or an unknown id yields null and caches nothing, so a later call tries the
	 * lookup again.
	 */
	public View findCachedView(int id) {
		Map<Integer, View> cache = this.viewCache;
		View view = cache.get(id);
		if (view == null) {
			View rootView = this.getView();
			if (rootView != null && (view = rootView.findViewById(id)) != null) {
				cache.put(id, view);
			} else {
				view = null;
			}
		}
		return view;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		Bundle bundle = this.getArguments();
		String notification = bundle != null ? bundle.getString("notification") : null;
		// Opens ChatActivity only on a first creation with a non-empty "notification" argument.
		// After a recreation savedInstanceState is non-null, so the chat screen is not launched a
		// second time.
		if (savedInstanceState == null && notification != null && !Objects.equals(bundle.getString("notification"), "")) {
			FragmentActivity activity = this.getActivity();
			Intent intent = new Intent(activity, ChatActivity.class);
			Activity act = this.getActivity();
			if (act != null) {
				act.startActivity(intent);
			}
		}

		Context context = this.requireContext();
		String languageToLoad = "fr";
		Locale locale = new Locale(languageToLoad);
		// The French locale is applied before the layout is inflated below, so the inflated views
		// resolve French resources. It also replaces the process-wide default Locale.
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

		Context context2 = this.requireContext();
		this.prefs = new PreferenceStore(context2);

		Context context3 = this.requireContext();
		this.apiClient = new LanguagePrefs(context3);

		Activity activity = this.requireActivity();
		Window window = activity.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(ContextCompat.getColor(activity, R.color.white));

		View view = inflater.inflate(R.layout.fragment_more_free, container, false);
		this.rootView = view;
		// user_type "3" reveals the program and weight cards and hides the add-weight card. Other
		// types keep the layout's own visibility.
		if (Objects.equals(this.prefs.getString("user_type"), "3")) {
			view.findViewById(R.id.cvMyProgram).setVisibility(View.VISIBLE);
			view.findViewById(R.id.cvWeight).setVisibility(View.VISIBLE);
			view.findViewById(R.id.cvAddMyWeight).setVisibility(View.GONE);
		}
		// Change Password card click listener
		view.findViewById(R.id.cvChangePassword).setOnClickListener(new ChangePasswordClickListener(this)); // click handler
		view.findViewById(R.id.cvPDF).setOnClickListener(new PdfClickListener(this)); // PDF card click listener
		view.findViewById(R.id.cvMyProgram).setOnClickListener(new ProgramDetailClickListener(this)); // click handler
		view.findViewById(R.id.layoutAppointment).setVisibility(View.GONE);
		if (Objects.equals(this.prefs.getString("isPaidUser"), "true")) {
			view.findViewById(R.id.cvBookAppointment).setVisibility(View.GONE);
			view.findViewById(R.id.layoutAppointment).setVisibility(View.GONE);
		} else {
			view.findViewById(R.id.cvBookAppointment).setVisibility(View.VISIBLE);
			view.findViewById(R.id.cvBookAppointment).setOnClickListener(new AppointmentClickListener(this)); // click handler
		}
		view.findViewById(R.id.layoutAds).setVisibility(View.GONE);
		// The remove-ads card shows only when neither isPaidUser nor isWeightSubscribed is "true".
		// For example, isPaidUser "false" with isWeightSubscribed "true" hides it.
		if (!Objects.equals(this.prefs.getString("isPaidUser"), "true")
				&& !Objects.equals(this.prefs.getString("isWeightSubscribed"), "true")) {
			view.findViewById(R.id.cvRemoveAds).setVisibility(View.VISIBLE);
			view.findViewById(R.id.cvRemoveAds).setOnClickListener(new AdsShowClickListener(this)); // click handler
		} else {
			view.findViewById(R.id.layoutAds).setVisibility(View.GONE);
			view.findViewById(R.id.cvRemoveAds).setVisibility(View.GONE);
		}
		view.findViewById(R.id.cvWeight).setOnClickListener(new MyWeightClickListener(this)); // click handler
		view.findViewById(R.id.layoutWeight).setVisibility(View.GONE);
		view.findViewById(R.id.cvAddMyWeight).setOnClickListener(new WeightClickListener(this)); // click handler
		view.findViewById(R.id.cvProfile).setOnClickListener(new ProfileClickListener(this)); // click handler
		view.findViewById(R.id.cvChat).setOnClickListener(new ChatClickListener(this)); // click handler
		view.findViewById(R.id.cvSubscription).setOnClickListener(new SubscriptionClickListener(this)); // click handler
		view.findViewById(R.id.cvBuyPackage).setOnClickListener(new BuyPackageClickListener(this)); // click handler
		view.findViewById(R.id.cvFavorites).setOnClickListener(new FavoriteClickListener(this)); // click handler
		view.findViewById(R.id.cvShopping).setOnClickListener(new ShoppingListClickListener(this)); // click handler
		view.findViewById(R.id.cvLanguage).setOnClickListener(new LanguageClickListener(this)); // click handler
		view.findViewById(R.id.btnLogout).setOnClickListener(new PlanLoadClickListener(this)); // click handler
		View scrollView = view.findViewById(R.id.nestedScrollMore);
		((NestedScrollView) scrollView).setOnScrollChangeListener(new ScrollVisibilityListener(this));
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.viewCache.clear();
	}

	@Override
	public void onResume() {
		super.onResume();
		// rootView is set in onCreateView, which runs before onResume. These three layouts are
		// hidden again on every resume, whatever state they were left in.
		this.rootView.findViewById(R.id.layoutAppointment).setVisibility(View.GONE);
		this.rootView.findViewById(R.id.layoutWeight).setVisibility(View.GONE);
		this.rootView.findViewById(R.id.layoutAds).setVisibility(View.GONE);
	}

	/**
	 * Builds a loading dialog, then, only while attached, sends the stored id (defaulting to "" if
	 * absent) and productSku to changeLanguage. HomeRedirectCallback dismisses the dialog and
	 * handles the reply.
	 */
	public final void requestPayment(String productSku) {
		FragmentActivity c = this.getActivity();
		cc.cloudist.acplibrary.ACProgressFlower.Builder loadingDialogBuilder = new cc.cloudist.acplibrary.ACProgressFlower.Builder(c);
		loadingDialogBuilder.direction(100);
		loadingDialogBuilder.themeColor(Color.WHITE);
		loadingDialogBuilder.fadeColor(Color.DKGRAY);
		cc.cloudist.acplibrary.ACProgressFlower loader = app.common.AppUtils.buildDialog(loadingDialogBuilder, null, "Builder(c)\n            .…lor(Color.DKGRAY).build()", false);
		if (this.getActivity() != null) {
			ApiService apiService = (ApiService) app.common.AppUtils.createService(ApiService.class);

			Context context = requireActivity();
			SharedPreferences pref = context.getSharedPreferences(
					"mydietcoatch", Context.MODE_PRIVATE);
			pref.edit();

			Call<ResponseBody> call = apiService.changeLanguage(String.valueOf(pref.getString("id", "")), productSku);
			HomeRedirectCallback callback = new HomeRedirectCallback(loader, this);
			call.enqueue(new ApiResponseHandler(callback));
		}
	}

	/**
	 * Arrays.asList gives a fixed-size list, so loadAllSKUs copies it into an ArrayList before
	 * building the query.
	 */
	public final List<String> productIds = Arrays.asList(
			"remove_ads_0.99",
			"purchase_curve_0.99"
	);

	/**
	 * Null until startBillingSetup runs. loadAllSKUs and onPurchasesUpdated dereference it, so
	 * they rely on that call having happened first.
	 */
	public BillingClient billingClient;

	/**
	 * SubscriptionCallback compares this against "4" and "5" to choose which subscription flag to
	 * store.
	 */
	public String payType;
	public final String logTag = "BILLING";

	/**
	 * Initialize Google Play Billing Library
	 */
	public final void startBillingSetup(String productSku) {
		FragmentActivity c = this.requireActivity();
		// Each call builds a new client and replaces the field. This fragment is the purchases
		// listener, so purchase results arrive in onPurchasesUpdated.
		BillingClient payClient = BillingClient.newBuilder(c).enablePendingPurchases().setListener(this).build();
		this.billingClient = payClient;
		payClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {
				// Response code 0 is BillingResponseCode.OK. The SKUs are loaded only then, and a
				// failed setup is not retried.
				if (billingResult.getResponseCode() == 0) {
					Log.e(MoreFreeFragment.this.logTag, "Setup Billing Done");

					MoreFreeFragment.this.loadAllSKUs(productSku);
				}
			}

			@Override
			public void onBillingServiceDisconnected() {
				// A lost connection is only logged, and no reconnect is attempted.
				Log.e(MoreFreeFragment.this.logTag, "Failed");
			}
		});
	}

	public void loadAllSKUs(String productSku) {
		final BillingClient mBillingClient = billingClient;
		// A client that is not ready only prints a message, so nothing is queried and productSku
		// goes unused.
		if (!mBillingClient.isReady()) {
			System.out.println("Billing Client not ready");
		} else {
			List<String> skuList = new ArrayList<>(this.productIds);
			SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();

			BillingClient mBillingClientSkues = this.billingClient;
			// Queries in-app (not subscription) details for both ids. SkuDetailsListener receives
			// productSku and this fragment so it can continue once the details arrive.
			mBillingClientSkues.querySkuDetailsAsync(params, new SkuDetailsListener(productSku, this));
		}

	}

	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		// Each purchase in an OK result is acknowledged by its token. PurchaseResultListener
		// receives the fragment and that token.
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
			for (Purchase purchase : purchases) {
				String purchaseToken = purchase.getPurchaseToken();
				AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
						.setPurchaseToken(purchaseToken)
						.build();
				BillingClient mBillingClientAcknowledge = this.billingClient;
				mBillingClientAcknowledge.acknowledgePurchase(acknowledgeParams, new PurchaseResultListener(this, purchaseToken));
			}

		} else {
			// Any other result, including OK with a null list, is logged with its debug message. A
			// user cancel adds one extra log line first.
			if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
				Log.e(this.logTag, "User Cancelled");
			}

			Log.e(this.logTag, billingResult.getDebugMessage());
		}
	}
}
