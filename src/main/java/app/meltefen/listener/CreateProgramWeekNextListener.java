/*
 * Next-button handler for the week step of program creation. When a week is selected, it stores
 * the number as text in the static AppConstants.weeks field rather than in the intent, then opens
 * the medical-health step.
 */
package app.meltefen.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.common.AppConstants;
import app.meltefen.activity.CreateProgramMedicalHealthActivity;
import app.meltefen.activity.CreateProgramWeekActivity;
import j.k.b.Intrinsics;
import kotlin.text.StringsKt;

public final class CreateProgramWeekNextListener implements View.OnClickListener {
    public final CreateProgramWeekActivity activity;

    public CreateProgramWeekNextListener(CreateProgramWeekActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CreateProgramWeekActivity this$0 = activity;
        int signum$zero = CreateProgramWeekActivity.DEFAULT_POSITION;
        Intrinsics.f(this$0, "this$0");
        int i = this$0.selectedWeek;
        // Negative values are ignored and the tap does nothing; 0 and above go ahead, for example
        // 3 is stored as "3".
        if (i >= 0) {
            // The text of an int never has surrounding spaces, so the trim leaves just the digits
            // and an optional minus sign.
            String weeks = StringsKt.trim(String.valueOf(i)).toString();
            Intrinsics.f(weeks, "<set-?>");
            AppConstants.weeks = weeks;

            Context context1 = this$0;
            Intrinsics.f(context1, "cx");
            Intent it = new Intent(context1, CreateProgramMedicalHealthActivity.class);
            context1.startActivity(it);
        }
    }
}
