package app.meltefen.activity;

import app.meltefen.R;

import app.common.LanguagePrefs;
import core.app.common.UiUtils;
import core.app.common.network.ResponseCallback;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import widget.progress.dialog.LoadingDialog;

public final class BookingCallback implements ResponseCallback
{
    public final LoadingDialog loadingDialog;
    public final BookAppointmentActivity activity;
    
    public BookingCallback(final LoadingDialog loadingDialog, final BookAppointmentActivity activity) {
        this.loadingDialog = loadingDialog;
        this.activity = activity;
    }
    
    @Override
    public void onResult(final boolean success, String response) {
        try {
            UiUtils.INSTANCE.logLong(response);
            UiUtils.INSTANCE.dismissSafely(loadingDialog);
            if (success) {
                final JSONObject jsonObject = new JSONObject(response);
                if (Intrinsics.areEqual(jsonObject.getString("status"), "true")) {
                    UiUtils.INSTANCE.showToast(activity, activity.getResources().getString(R.string.Your_appointment_is_booked));
                    activity.finishListener.onFinish();
                }
                else {
                    final LanguagePrefs languagePrefs = activity.languagePrefs;
                    if (Intrinsics.areEqual(languagePrefs.getLanguage(), "fr")) {
                        final UiUtils instance = UiUtils.INSTANCE;
                        final BookAppointmentActivity activity = this.activity;
                        response = "données non trouvées";
                        instance.showToast(activity, response);
                    }
                    else {
                        UiUtils.INSTANCE.showToast(activity, jsonObject.getString("msg"));
                    }
                }
            }
            else {
                UiUtils.INSTANCE.showToast(activity, response);
            }
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
