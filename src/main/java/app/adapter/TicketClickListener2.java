/*
 * Opens TicketSuccessActivity for the subscription plan at a fixed position in a
 * PackageSliderAdapter's dataList. It passes the plan's image, description, time, title, amount
 * and id as extras, along with a "type" code derived from the id. It behaves the same as
 * TicketItemClickListener.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.meltefen.activity.TicketSuccessActivity;
import app.model.SubscriptionPlan;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TicketClickListener2 implements View.OnClickListener {
    public final PackageSliderAdapter fragment;
    /**
     * Fixed when the listener is built, but dataList is read on each click, so the position must
     * still be in range then.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        PackageSliderAdapter planFragment = fragment;
        int index = position;
        Intrinsics.checkNotNullParameter(planFragment, "this$0");

        // Maps plan id to type: "1" gives "1", "2" gives "3", and any other id, including null,
        // gives "2"; for example, id "5" yields "2".
        String str = "1";

        ArrayList<SubscriptionPlan> arrayList = planFragment.dataList;
        Intrinsics.checkNotNull(arrayList);

        if (!Intrinsics.areEqual(arrayList.get(index).id, "1")) {
            ArrayList<SubscriptionPlan> arrayList2 = planFragment.dataList;
            Intrinsics.checkNotNull(arrayList2);
            if (Intrinsics.areEqual(arrayList2.get(index).id, "2")) {
                str = "3";
            } else {
                str = "2";
            }
        }

        // Both the context that starts the activity and the one the Intent is built with come from
        // the adapter's getContext at click time.
        Context context1 = planFragment.getContext();
        Context context3 = planFragment.getContext();
        ArrayList<SubscriptionPlan> arrayList3 = planFragment.dataList;
        Intrinsics.checkNotNull(arrayList3);
        String str2 = arrayList3.get(index).packageImage;
        ArrayList<SubscriptionPlan> arrayList4 = planFragment.dataList;
        Intrinsics.checkNotNull(arrayList4);
        String str3 = arrayList4.get(index).description;
        ArrayList<SubscriptionPlan> arrayList5 = planFragment.dataList;
        Intrinsics.checkNotNull(arrayList5);
        String str4 = arrayList5.get(index).time;
        ArrayList<SubscriptionPlan> arrayList6 = planFragment.dataList;
        Intrinsics.checkNotNull(arrayList6);
        String str5 = arrayList6.get(index).title;
        ArrayList<SubscriptionPlan> arrayList7 = planFragment.dataList;
        Intrinsics.checkNotNull(arrayList7);
        String str6 = arrayList7.get(index).amount;
        ArrayList<SubscriptionPlan> arrayList8 = planFragment.dataList;
        Intrinsics.checkNotNull(arrayList8);
        // The extras are strings taken straight from the plan, so null fields are sent as null
        // extras.
        context1.startActivity(new Intent(context3, TicketSuccessActivity.class).putExtra("image", str2).putExtra("desc", str3).putExtra("time", str4).putExtra("title", str5).putExtra("amount", str6).putExtra("id", arrayList8.get(index).id).putExtra("type", str));


    }

    public TicketClickListener2(PackageSliderAdapter fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }
}
