/*
 * Lists MealPlanDay entries by their day text, one row per entry from program_detail_adapter_item.
 * The day text is shown with its first letter upper-cased. Tapping a row's layout gives
 * SubProgramClickListener this adapter and that day's entry.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.model.MealPlanDay;
import app.meltefen.R;
import j.k.b.Intrinsics;

import java.util.ArrayList;

public final class ProgramDetailAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Kept by reference, so the caller's later changes are visible once the adapter is notified.
     */
    public final ArrayList<MealPlanDay> items;

    public ProgramDetailAdapter(Context context, ArrayList<MealPlanDay> arrayList) {
        Intrinsics.f(context, "context");
        Intrinsics.f(arrayList, "arrayList");
        this.context = context;
        this.items = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.f(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.program_detail_adapter_item, viewGroup, false);
        Intrinsics.e(inflate, "view");
        return new ProgramDetailViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ProgramDetailViewHolder programDetailViewHolder = (ProgramDetailViewHolder) viewHolder;
        Intrinsics.f(programDetailViewHolder, "holder");
        Object obj = this.items.get(i);
        Intrinsics.e(obj, "arrayList[position]");
        MealPlanDay mealPlanDayBeanModel = (MealPlanDay) obj;
        TextView titleView = programDetailViewHolder.titleView;
        // The day text must have at least one character, or substring(0, 1) throws. The first
        // letter is upper-cased with the default locale, so "monday" becomes "Monday".
        String str = String.valueOf(mealPlanDayBeanModel.day);
        Intrinsics.f(str, "str");
        StringBuilder sb = new StringBuilder();
        String substring = str.substring(0, 1);
        Intrinsics.e(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        String upperCase = substring.toUpperCase();
        Intrinsics.e(upperCase, "this as java.lang.String).toUpperCase()");
        sb.append(upperCase);
        String substring2 = str.substring(1);
        Intrinsics.e(substring2, "this as java.lang.String).substring(startIndex)");
        sb.append(substring2);
        titleView.setText(sb.toString());
        // The entry is captured at bind time, so the click refers to this row's day.
        programDetailViewHolder.mainLayout.setOnClickListener(new SubProgramClickListener(this, mealPlanDayBeanModel));
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the item id.
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so holders are reused only for the same index.
        return i;
    }

    /**
     * Caches the title view and the clickable ConstraintLayout of one day row.
     */
    public final class ProgramDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ConstraintLayout mainLayout;

        public ProgramDetailViewHolder(View view) {
            super(view);
            Intrinsics.f(view, "itemView");
            View findViewById = view.findViewById(R.id.tvTitle);
            Intrinsics.e(findViewById, "itemView.findViewById(R.id.tvTitle)");
            this.titleView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.lytMain);
            Intrinsics.e(findViewById2, "itemView.findViewById(R.id.lytMain)");
            this.mainLayout = (ConstraintLayout) findViewById2;
        }
    }
}
