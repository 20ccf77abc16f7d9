/*
 * Runs the appointment booking screen. onCreate forces the French locale, shows today's date, sets
 * the price to 39 or 59, wires the payment popup and asks the server for that day's time slots.
 * BookingCallbackTimeSlots fills the shared timeSlots list from the reply and calls
 * setupTimeSlotGrid to show it as a three-column grid. Gallery picks come back through
 * onActivityResult (request 4) and are kept in selectedImages. Payment goes through the Play
 * Billing client, which consumes each purchase it receives, or, when billing setup fails, through
 * the card form, whose result (request 1) calls submitBooking. submitBooking reads the chosen slot
 * and the card fields from AppConstants statics and sends one multipart request, and
 * BookingCallback handles the reply.
 */
package app.meltefen.activity;

import android.graphics.Color;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import app.common.AppUtils;

import app.adapter.ImageSelectAdapter;
import app.adapter.TimeSlotAdapter;
import app.common.AppConstants;
import app.common.ImageChooser;
import app.common.PreferenceStore;
import app.common.ResultCallback;
import app.common.UriPathResolver;
import app.common.network.ApiResponseHandler;
import app.common.network.ApiService;
import app.model.IngredientGroup;
import app.model.RecipeGroup;
import app.meltefen.listener.AppointmentNoOpClickListener;
import app.meltefen.listener.BackPressClickListener;
import app.meltefen.listener.PopupCloseClickListener2;
import app.meltefen.listener.BookAppointmentClickListener;
import app.meltefen.listener.BookAppointmentPopupCloseListener;
import app.meltefen.listener.BookAppointmentPopupCloseListener2;
import app.meltefen.listener.BookAppointmentPopupDismissListener;
import app.meltefen.listener.BookAppointmentSkuListener;
import app.meltefen.listener.CameraPermissionClickListener;
import app.meltefen.listener.HidePopupListener;
import app.meltefen.listener.LocalizedBaseActivity;
import app.meltefen.listener.PermissionRequestListener2;
import app.meltefen.listener.PurchaseRegistrationListener;
import app.meltefen.listener.ShowDatePickerClickListener;
import app.meltefen.listener.BookAppointmentClickListener2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.NotImplementedError;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

import cc.cloudist.acplibrary.ACProgressFlower;

/**
 * The activity is also the Play Billing purchase listener, so every purchase result for
 * billingClient arrives in onPurchasesUpdated.
 */
public final class BookAppointmentActivity extends LocalizedBaseActivity implements ResultCallback, PurchasesUpdatedListener
{
    public static final int INITIAL_STATE;
    /**
     * Created in onCreate. The gallery opens only after all three permissions of request 200 are
     * granted.
     */
    public ImageChooser imagePicker;
    /**
     * Images in the order they were picked. submitBooking uploads each one as a medical_reports
     * part, and onPageChanged removes entries by index.
     */
    public ArrayList<Uri> selectedImages;
    /**
     * Shared with BookingCallbackTimeSlots, which appends the server's slots. loadTimeSlots clears
     * it before each request, and the grid adapter is built over this same list.
     */
    public ArrayList<String> timeSlots;
    /**
     * Replaced in onCreate by the "from" intent extra, which is null when the extra is absent.
     * "20" and "50" choose the slot type and price, and "medical_health" blocks the card-result
     * booking path.
     */
    public String from = "";
    /**
     * Assigned in setupBillingClient, which also registers this activity as its purchase listener.
     * onPurchasesUpdated uses it to consume purchases.
     */
    public BillingClient billingClient;
    /**
     * Price sent with the booking. onCreate sets it to 39 or 59, and it stays 0 when no branch
     * there assigns it.
     */
    public int amount;
    /**
     * Today's date as yyyy-MM-dd, which is also the starting text of txtDate.
     */
    public String currentDate = "";
    public final String billingTag = "BILLING";
    /**
     * In-app product ids whose details are queried once billing setup returns OK.
     */
    public final List<String> productIds = CollectionsKt.listOf(new String[]{
            "com.meltefen.first_appointment",
            "com.meltefen.second_appointment"
    });
    // Views already looked up, by id
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Looks a view up through the AppCompat delegate the first time and reuses it afterwards. A
     * miss returns null and is not stored, so a later call tries again. Callers cast the result
     * directly, so an id missing from the layout causes a NullPointerException at the first call
     * on the result.
     */
    public View findViewCached(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }
    
    /**
     * Builds one text part for each form field and for each card value that the card form stored
     * in AppConstants, plus the image parts, then queues addAppointment. The loading dialog built
     * here is passed to BookingCallback, which dismisses it when the reply arrives.
     */
    public final void submitBooking() {

        PreferenceStore appHelper = this.appHelper;

        // The user id saved in preferences under "id".
        final String string = appHelper.getString("id");
        final RequestBody id = RequestBody.create(MediaType.parse("text/plain"), string);
        final RequestBody title = AppUtils.textBody((EditText) this.findViewCached(R.id.etTitle), MediaType.parse("text/plain"));
        final RequestBody description = AppUtils.textBody((EditText) this.findViewCached(R.id.etDescription), MediaType.parse("text/plain"));
        final RequestBody date = RequestBody.create(MediaType.parse("text/plain"), ((TextView) this.findViewCached(R.id.txtDate)).getText().toString());
        // dateTimeSlot is a "start-end" string. BookingCallbackTimeSlots sets it to the first slot
        // the server returns. It is sent whole here and split below into start and end parts.
        final RequestBody timeSlot = RequestBody.create(MediaType.parse("text/plain"), AppConstants.dateTimeSlot);
        final RequestBody cardNumber = RequestBody.create(MediaType.parse("text/plain"), AppConstants.CARD_NUMBER);
        final RequestBody cvv = RequestBody.create(MediaType.parse("text/plain"), AppConstants.CARD_CVC);
        final RequestBody expMonth = RequestBody.create(MediaType.parse("text/plain"), AppConstants.EXPIRY_MONTH);
        final RequestBody expYear = RequestBody.create(MediaType.parse("text/plain"), AppConstants.EXPIRY_YEAR);
        final RequestBody amountBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(this.amount));
        ArrayList<MultipartBody.Part> list = new ArrayList<MultipartBody.Part>();
        final ArrayList<Uri> selectedImages = this.selectedImages;
        // Each selected Uri is resolved to a file path and uploaded under the same field name,
        // medical_reports, so the images arrive as a repeated field.
        if (selectedImages.size() > 0) {
            list = new ArrayList<MultipartBody.Part>();
            final ArrayList<Uri> selectedImages2 = this.selectedImages;
            for (int i = 0; i < selectedImages2.size(); ++i) {
                final ArrayList<Uri> selectedImages3 = this.selectedImages;
                final Uri uri = selectedImages3.get(i);
                // UriPathResolver must return a real filesystem path. OkHttp reads the file only
                // when it writes the request body, not on this line.
                final File file = new File(UriPathResolver.getPath(this, uri));
                final RequestBody fileBody = RequestBody.create(MediaType.get("multipart/form-data"), file);
                final MultipartBody.Part part = MultipartBody.Part.createFormData("medical_reports", file.getName(), fileBody);
                list.add(part);
            }
        }
        else {
            // With no images, an empty medical_reports part is still sent, so the request always
            // carries that field.
            list.add(MultipartBody.Part.createFormData("medical_reports", "", RequestBody.create(MediaType.parse("text/plain"), "")));
        }
        // Splits the slot on "-". For example, "09:00-09:30" gives start "09:00" and end "09:30".
        // A slot without "-" yields one element, so get(1) throws IndexOutOfBoundsException, which
        // onActivityResult shows as a toast.
        final List<String> slotParts = StringsKt.split(AppConstants.dateTimeSlot, new String[]{ "-" }, false, 0);
        final String start = slotParts.get(0);
        final String end = slotParts.get(1);
        final RequestBody startTime = RequestBody.create(MediaType.parse("text/plain"), start);
        final RequestBody endTime = RequestBody.create(MediaType.parse("text/plain"), end);
        final ACProgressFlower.Builder loadingDialogBuilder = new ACProgressFlower.Builder(this);
        // Sets the loading spinner's direction and colours. loadTimeSlots repeats the same setup.
        loadingDialogBuilder.direction(100);
        loadingDialogBuilder.themeColor(Color.WHITE);
        loadingDialogBuilder.fadeColor(Color.DKGRAY);
        final ACProgressFlower buildLoadingDialog = AppUtils.buildDialog(loadingDialogBuilder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);
        // createService returns a Retrofit implementation of ApiService as Object, which is why
        // the cast below is needed.
        final Object service = AppUtils.createService(ApiService.class);

        // The argument order must match the addAppointment declaration in ApiService. Every text
        // field is a RequestBody, so swapping two arguments would still compile and would send
        // values under the wrong fields.
        Call<ResponseBody> addAppointment = ((ApiService) service).addAppointment(
            id,
            date,
            timeSlot,
            title,
            description,
            cardNumber,
            expMonth,
            expYear,
            cvv,
            amountBody,
            startTime,
            endTime,
            list
        );
        final BookingCallback bookingCallback = new BookingCallback(buildLoadingDialog, this);
        // enqueue runs the call asynchronously, and the outcome reaches BookingCallback through
        // ApiResponseHandler.
        addAppointment.enqueue(new ApiResponseHandler(bookingCallback));

    }
    
    /**
     * Asks the server for the slots of the date shown in txtDate. The slot type is from only when
     * from is "20" or "50" and "0" otherwise. For example, "50" sends "50", while "medical_health"
     * or null sends "0".
     */
    public final void loadTimeSlots() {
        String slotType;
        if (!Intrinsics.areEqual(this.from, "20") && !Intrinsics.areEqual(this.from, "50")) {
            slotType = "0";
        }
        else {
            slotType = this.from;
        }
        // The list is cleared before the request so that slots from an earlier date are gone
        // before the callback appends the new ones.
        final ArrayList<String> timeSlots = this.timeSlots;
        if (!timeSlots.isEmpty()) {
            final ArrayList<String> timeSlots2 = this.timeSlots;
            timeSlots2.clear();
        }

        final ACProgressFlower.Builder loadingDialogBuilder = new ACProgressFlower.Builder(this);
        loadingDialogBuilder.direction(100);
        loadingDialogBuilder.themeColor(Color.WHITE);
        loadingDialogBuilder.fadeColor(Color.DKGRAY);
        final ACProgressFlower buildLoadingDialog = AppUtils.buildDialog(loadingDialogBuilder, null, "Builder(c)\n            .\u2026lor(Color.DKGRAY).build()", false);
        final Object service = AppUtils.createService(ApiService.class);

        // Sends the saved user id, the date text exactly as txtDate shows it, and the slot type
        // chosen above.
        final Call<ResponseBody> appointmentsByDate = ((ApiService) service).getAppointmentsByDate(AppUtils.getPrefValue(this.appHelper, "id"), ((TextView) this.findViewCached(R.id.txtDate)).getText().toString(), slotType);
        final BookingCallbackTimeSlots bookingCallbackTimeSlots = new BookingCallbackTimeSlots(buildLoadingDialog, this);

        appointmentsByDate.enqueue(new ApiResponseHandler(bookingCallbackTimeSlots));

    }
    
    /**
     * Moves the selected position back to the first cell and sets a new adapter over timeSlots.
     * onCreate calls this while the list is still being loaded, and BookingCallbackTimeSlots calls
     * it again after filling the list.
     */
    public final void setupTimeSlotGrid() {
        AppConstants.selectedTimeSlotPosition = 0;
        ((RecyclerView) this.findViewCached(R.id.recyclerTimeSlot)).setLayoutManager(new GridLayoutManager(this, 3));
        ((RecyclerView) this.findViewCached(R.id.recyclerTimeSlot)).setAdapter(new TimeSlotAdapter(this, this.timeSlots));
    }
    
    /**
     * Builds a billing client with pending purchases enabled and this activity as its listener,
     * then connects. When setup succeeds, product details for productIds are requested and the
     * reply goes to BookAppointmentSkuListener.
     */
    public final void setupBillingClient() {
        final BillingClient build = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        this.billingClient = build;
        build.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(final BillingResult billingResult) {
                // A response code of 0 is BillingResponseCode.OK.
                if (billingResult.getResponseCode() == 0) {
                    Log.e(BookAppointmentActivity.this.billingTag, "Setup Billing Done");
                    final BillingClient client = BookAppointmentActivity.this.billingClient;
                    // Product details are queried only when the client reports it is ready.
                    // Otherwise the code only prints a line to standard output.
                    if (client.isReady()) {
                        final List<String> ids = BookAppointmentActivity.this.productIds;
                        final ArrayList<String> list = new ArrayList<String>(ids);
                        // Requests details for both ids as in-app (one-time) products.
                        final SkuDetailsParams params = SkuDetailsParams.newBuilder().setType("inapp").setSkusList(list).build();
                        final BillingClient client2 = BookAppointmentActivity.this.billingClient;
                        client2.querySkuDetailsAsync(params, new BookAppointmentSkuListener(BookAppointmentActivity.this));
                    }
                    else {
                        System.out.println("Billing Client not ready");
                    }
                }
                if (billingResult.getResponseCode() != 0) {
                    // No store answers: the card form; its result (request 1) books the appointment
                    BookAppointmentActivity.this.startActivityForResult(new Intent(BookAppointmentActivity.this, CardInfoActivity.class).putExtra("from", "appointment"), 1);
                }
            }
            
            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect is only logged, and this code makes no attempt to reconnect.
                Log.e(BookAppointmentActivity.this.billingTag, "Failed");
            }
        });
    }
    
    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> list) {
        final int responseCode = billingResult.getResponseCode();
        boolean isOk = false;
        if (responseCode == 0) {
            isOk = true;
        }
        if (isOk && list != null) {
            for (final Purchase purchase : list) {
                final String token = purchase.getPurchaseToken();
                final ConsumeParams build = ConsumeParams.newBuilder().setPurchaseToken(token).build();
                final BillingClient billingClient = this.billingClient;
                billingClient.consumeAsync(build, new PurchaseRegistrationListener(this, token));
            }
        }
        else {
            if (responseCode == 1) {
                Log.e(this.billingTag, "User Cancelled");
            }
            Log.e(this.billingTag, String.valueOf(billingResult.getDebugMessage()));
        }
    }
    
    @Override
    public int getLayoutResId() {
        return R.layout.activity_book_appointment;
    }
    
    @Override
    public void onItemSelected(final RecipeGroup.RecipeSummary recipeSummary) {
        throw new NotImplementedError(AppUtils.concat("An operation is not implemented: ", "Not yet implemented"));
    }
    
    @Override
    public void onError(final String data) {
        throw new NotImplementedError(AppUtils.concat("An operation is not implemented: ", "Not yet implemented"));
    }
    
    @Override
    public void onSelected(final IngredientGroup.Ingredient ingredient) {
        throw new NotImplementedError(AppUtils.concat("An operation is not implemented: ", "Not yet implemented"));
    }
    
    /**
     * Removes the image at index n from selectedImages and updates the txtRecipeImage label. For
     * example, removing one of 3 images shows "2 " followed by the imageSelected text. When the
     * list becomes empty, the label shows the NoImageSelected text instead. An n outside the list
     * throws IndexOutOfBoundsException.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onPageChanged(final int n) {

        final ArrayList<Uri> selectedImages = this.selectedImages;
        selectedImages.remove(n);
        final ArrayList<Uri> selectedImages2 = this.selectedImages;
        if (selectedImages2.size() > 0) {
            final TextView textView = (TextView) this.findViewCached(R.id.txtRecipeImage);
            final ArrayList<Uri> selectedImages3 = this.selectedImages;
            final int size = selectedImages3.size();
            final StringBuilder sb = new StringBuilder();
            sb.append(size);
            sb.append(" ");
            sb.append(this.getResources().getString(R.string.imageSelected));
            textView.setText(sb.toString());
        }
        else {
            ((TextView) this.findViewCached(R.id.txtRecipeImage)).setText(String.valueOf(this.getResources().getString(R.string.NoImageSelected)));
        }
    }
    
    /**
     * Request 4 returns gallery picks, and request 1 returns the card form's result. Any exception
     * in either path, such as a Uri that cannot be resolved or a slot that fails to split, is
     * shown as a long toast. super.onActivityResult is then called in every case.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        try {
            if (requestCode == 4 && resultCode == RESULT_OK && data != null) {
                // A multiple selection arrives as ClipData, and a single pick arrives only in
                // getData().
                if (data.getClipData() != null) {
                    final ClipData clipData = data.getClipData();
                    // A single pick may add at most 4 items. With 5 or more, the toast is shown
                    // and none of them are added. The limit applies to each pick separately, so
                    // two picks of 3 leave 6 images in the list.
                    if (clipData.getItemCount() <= 4) {
                        final ClipData clipData2 = data.getClipData();
                        final int itemCount = clipData2.getItemCount();
                        // Adds indexes 0 to itemCount-1 in order. For example, 3 items add indexes
                        // 0, 1 and 2.
                        if (1 <= itemCount) {
                            int n = 0;
                            while (true) {
                                final ClipData clipData3 = data.getClipData();
                                final Uri uri = clipData3.getItemAt(n).getUri();
                                final ArrayList<Uri> selectedImages = this.selectedImages;
                                selectedImages.add(uri);
                                if (n == itemCount - 1) {
                                    break;
                                }
                                ++n;
                            }
                        }
                    }
                    else {
                        Toast.makeText(this, this.getResources().getString(R.string.you_can_choose_maximum_4_images), Toast.LENGTH_SHORT).show();
                    }
                }
                else if (data.getClipData() == null) {
                    // A single selection has no ClipData, so its Uri is taken from getData().
                    final Uri data2 = data.getData();
                    final ArrayList<Uri> selectedImages2 = this.selectedImages;
                    selectedImages2.add(data2);
                }
                else {
                    Toast.makeText(this, this.getResources().getString(R.string.you_can_choose_maximum_4_images), Toast.LENGTH_SHORT).show();
                }
                ((RecyclerView) this.findViewCached(R.id.imageRecyclerView)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                // Every result sets a new horizontal layout manager and a new adapter over the
                // whole list. This shows the images added by this pick together with any earlier
                // ones.
                final RecyclerView recyclerView = (RecyclerView) this.findViewCached(R.id.imageRecyclerView);
                final ArrayList<Uri> selectedImages3 = this.selectedImages;
                recyclerView.setAdapter(new ImageSelectAdapter(this, selectedImages3, this));
                final ArrayList<Uri> selectedImages4 = this.selectedImages;
                // The image strip is visible only when at least one image is held.
                if (selectedImages4.size() > 0) {
                    ((RecyclerView) this.findViewCached(R.id.imageRecyclerView)).setVisibility(View.VISIBLE);
                }
                else {
                    ((RecyclerView) this.findViewCached(R.id.imageRecyclerView)).setVisibility(View.GONE);
                }
                // The label shows the count, a space, then the imageSelected text. For example, 3
                // images show "3 " followed by that text.
                final TextView textView = (TextView) this.findViewCached(R.id.txtRecipeImage);
                final ArrayList<Uri> selectedImages5 = this.selectedImages;
                final StringBuilder sb = new StringBuilder();
                sb.append(selectedImages5.size());
                sb.append(" ");
                sb.append(this.getResources().getString(R.string.imageSelected));
                textView.setText(sb.toString());
                final String tag = "LOG_TAG";
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("Selected Images");
                final ArrayList<Uri> selectedImages6 = this.selectedImages;
                sb2.append(selectedImages6.size());
                Log.e(tag, sb2.toString());
            }
            else if (requestCode == 1 && resultCode == RESULT_OK && !Intrinsics.areEqual(AppConstants.dateTimeSlot, "") && !Intrinsics.areEqual(AppConstants.CARD_NUMBER, "") && !Intrinsics.areEqual(AppConstants.CARD_CVC, "") && !Intrinsics.areEqual(AppConstants.EXPIRY_MONTH, "") && !Intrinsics.areEqual(AppConstants.EXPIRY_YEAR, "") && !Intrinsics.areEqual(String.valueOf(this.amount), "") && !Intrinsics.areEqual(this.from, "medical_health")) {
                // Runs only when the card form returned OK, the slot and all four card values are
                // non-empty, and from is not medical_health.
                this.submitBooking();
            }
        }
        catch (Exception ex) {
            // The toast shows the exception message, or "null" when the exception has none.
            Toast.makeText(this, String.valueOf(ex.getMessage()), Toast.LENGTH_LONG).show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    /**
     * The order of steps matters. The locale is set before any string is read, the lists are
     * created before loadTimeSlots so its callback has a list to fill, and the grid is attached
     * last over that same list.
     */
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Sets French as the default locale and in this activity's resource configuration,
        // whatever the device language is.
        final Locale locale = new Locale("fr");
        Locale.setDefault(locale);
        final Configuration configuration = new Configuration();
        configuration.locale = locale;
        this.getResources().updateConfiguration(configuration, this.getResources().getDisplayMetrics());
        final Window window = this.getWindow();
        // Let the window draw the status bar background
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        this.imagePicker = new ImageChooser(this);
        this.selectedImages = new ArrayList<Uri>();
        this.timeSlots = new ArrayList<String>();
        // getStringExtra returns null when the extra is absent. The checks below use
        // Intrinsics.areEqual, which accepts null without throwing.
        this.from = this.getIntent().getStringExtra("from");
        // The yyyy-MM-dd text put into txtDate is exactly what loadTimeSlots and submitBooking
        // send as the date.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        final Calendar instance = Calendar.getInstance();
        System.out.println((Object) simpleDateFormat.format(instance.getTime()));
        final String format = simpleDateFormat.format(instance.getTime());
        this.currentDate = format;
        ((TextView) this.findViewCached(R.id.txtDate)).setText(this.currentDate);
        ((LinearLayout) this.findViewCached(R.id.lytPopup)).setOnClickListener(AppointmentNoOpClickListener.INSTANCE);
        TextView textView;
        View.OnClickListener listener;
        // Chooses the popup wiring from two stored values, read under the keys "false" and
        // "isPaidUser". This branch runs only when both equal "true". In both branches the popup
        // becomes visible, and btnCancel receives the listener stored in textView and listener.
        if (Intrinsics.areEqual(this.appHelper.getString("false"), "true") && Intrinsics.areEqual(this.appHelper.getString("isPaidUser"), "true")) {
            final boolean isMedicalHealth = Intrinsics.areEqual(this.from, "medical_health");
            ((LinearLayout) this.findViewCached(R.id.lytPopup)).setVisibility(View.VISIBLE);
            // For medical_health, the continue button gets BookAppointmentPopupCloseListener2 and
            // cancel gets HidePopupListener. Other sources get BookAppointmentPopupCloseListener
            // and BookAppointmentClickListener below.
            if (isMedicalHealth) {
                if (Intrinsics.areEqual(this.appHelper.getString("false"), "true")) {
                    ((TextView) this.findViewCached(R.id.popUpTitle)).setText(this.getResources().getString(R.string.popTitle230));
                    this.amount = 39;
                }
                else {
                    ((TextView) this.findViewCached(R.id.popUpTitle)).setText(this.getResources().getString(R.string.popTitle2));
                    this.amount = 59;
                }
                ((TextView) this.findViewCached(R.id.btnContinue)).setOnClickListener(new BookAppointmentPopupCloseListener2(this));
                ((TextView) this.findViewCached(R.id.btnCancel)).setOnClickListener(new HidePopupListener(this));
            }
            else {
                if (Intrinsics.areEqual(this.appHelper.getString("false"), "true")) {
                    ((TextView) this.findViewCached(R.id.popUpTitle)).setText(this.getResources().getString(R.string.popTitle230));
                    this.amount = 39;
                }
                else {
                    ((TextView) this.findViewCached(R.id.popUpTitle)).setText(this.getResources().getString(R.string.popTitle2));
                    this.amount = 59;
                }
            }
            if (!isMedicalHealth) {
                ((TextView) this.findViewCached(R.id.btnContinue)).setOnClickListener(new BookAppointmentPopupCloseListener(this));
            }
            // textView and listener are applied once, after both branches, so each branch only has
            // to choose them.
            textView = (TextView) this.findViewCached(R.id.btnCancel);
            listener = isMedicalHealth ? (View.OnClickListener) new HidePopupListener(this) : new BookAppointmentClickListener(this);
        }
        else {
            ((LinearLayout) this.findViewCached(R.id.lytPopup)).setVisibility(View.VISIBLE);
            // The price depends on from. "20" gives 39 with the popTitle230 title, and "50" gives
            // 59 with popTitle2. Any other value leaves amount at 0 and keeps the title from the
            // layout.
            if (Intrinsics.areEqual(this.from, "20") || Intrinsics.areEqual(this.from, "50")) {
                if (Intrinsics.areEqual(this.from, "20")) {
                    ((TextView) this.findViewCached(R.id.popUpTitle)).setText(this.getResources().getString(R.string.popTitle230));
                    this.amount = 39;
                }
                else {
                    ((TextView) this.findViewCached(R.id.popUpTitle)).setText(this.getResources().getString(R.string.popTitle2));
                    this.amount = 59;
                }
            }
            ((TextView) this.findViewCached(R.id.btnContinue)).setOnClickListener(new BookAppointmentPopupDismissListener(this));
            textView = (TextView) this.findViewCached(R.id.btnCancel);
            listener = new PopupCloseClickListener2(this);
        }
        textView.setOnClickListener(listener);
        // Requests today's slots. The callback fills timeSlots asynchronously and then rebuilds
        // the grid.
        this.loadTimeSlots();
        ((AppCompatImageView) this.findViewCached(R.id.btnBack)).setOnClickListener(new BackPressClickListener(this));
        ((TextView) this.findViewCached(R.id.btnBookAppointMent)).setOnClickListener(new BookAppointmentClickListener2(this));
        ((AppCompatImageView) this.findViewCached(R.id.btnAddImage)).setOnClickListener(new CameraPermissionClickListener(this));
        ((TextView) this.findViewCached(R.id.txtDate)).setOnClickListener(new ShowDatePickerClickListener(this));
        // Attaches the grid now so that it exists before the slot reply arrives.
        this.setupTimeSlotGrid();
    }
    
    /**
     * Request 200 opens the gallery only when the result has at least three entries and the first
     * three are all 0 (PERMISSION_GRANTED). A shorter result, such as an empty one after the
     * request was cancelled, is ignored.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (200 == requestCode && grantResults.length >= 3) {
            if (grantResults[0] == 0 && grantResults[1] == 0 && grantResults[2] == 0) {
                final ImageChooser imagePicker = this.imagePicker;
                imagePicker.openGalleryPicker();
            }
            else if (Build.VERSION.SDK_INT >= 23 && this.shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                // When access is refused but the system still allows a rationale for
                // READ_EXTERNAL_STORAGE, a dialog shows the cameraPermission text. Its OK button
                // passes the original permissions to PermissionRequestListener2, and Cancel only
                // closes the dialog. Without a rationale, nothing further happens.
                final String string = this.getResources().getString(R.string.cameraPermission);
                final PermissionRequestListener2 permissionRationaleOkListener = new PermissionRequestListener2(this, permissions);
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(string);
                builder.setPositiveButton(this.getResources().getString(R.string.ok), permissionRationaleOkListener);
                final String string2 = this.getResources().getString(R.string.cancel);
                builder.setNegativeButton(string2, null);
                builder.create().show();
            }
        }
    }
    
    static {
        INITIAL_STATE = 0;
    }
}
