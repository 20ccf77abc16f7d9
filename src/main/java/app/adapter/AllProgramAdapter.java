/*
 * Shows a list of WeightEntry records as cards in a RecyclerView. onCreateViewHolder inflates
 * item_all_my_program, and AllProgramViewHolder looks up its six views once per row.
 * onBindViewHolder then fills those views from the entry at the given position: it capitalizes the
 * title and description through AppUtils, renders the description as HTML, and cuts the formatted
 * date into a day part and a month-year part. Tapping a card hands the entry and this adapter to
 * ProgramClickListener.
 */
package app.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppUtils;
import app.meltefen.R;
import app.model.WeightEntry;
import j.k.b.Intrinsics;

import java.util.List;

public final class AllProgramAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Kept by reference, so the adapter counts and reads the caller's own list. After the caller
     * changes it, the adapter must be notified before the rows update.
     */
    public List<WeightEntry> programs;

    public AllProgramAdapter(Context context, List<WeightEntry> arrayList) {
        Intrinsics.f(context, "context");
        Intrinsics.f(arrayList, "allMyProgramModel");
        this.context = context;
        this.programs = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.programs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.f(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the root's layout params resolve against it.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_all_my_program, viewGroup, false);
        Intrinsics.e(inflate, "from(parent.context).inf\u2026y_program, parent, false)");
        return new AllProgramViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AllProgramViewHolder allProgramViewHolder = (AllProgramViewHolder) viewHolder;
        Intrinsics.f(allProgramViewHolder, "holder");
        // The bound entry is kept in modelRef.element, and that same holder object goes to
        // ProgramClickListener, so a click acts on this row's entry.
        kotlin.jvm.internal.Ref.ObjectRef modelRef = new kotlin.jvm.internal.Ref.ObjectRef();
        modelRef.element = this.programs.get(i);
        allProgramViewHolder.titleView.setText(AppUtils.INSTANCE.capitalize(String.valueOf(((WeightEntry) modelRef.element).title)));
        String capitalize = AppUtils.INSTANCE.capitalize(String.valueOf(((WeightEntry) modelRef.element).description));
        // On API 24 and above the flags overload of Html.fromHtml is used. Older releases only
        // offer the one-argument form.
        allProgramViewHolder.descriptionView.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(capitalize, 63) : Html.fromHtml(capitalize));
        allProgramViewHolder.weightView.setText(((WeightEntry) modelRef.element).weight);
        // Only the text before the first comma is used. It is split on single spaces and must give
        // at least three words, or get(1) or get(2) throws IndexOutOfBoundsException. For a
        // formatted value shaped like "A B C, rest", dateView shows "B" and monthYearView shows "A
        // C".
        String formattedDate = AppUtils.INSTANCE.formatDateTime(((WeightEntry) modelRef.element).date, "0");
        Intrinsics.c(formattedDate);
        List dateParts = kotlin.text.StringsKt.split(formattedDate, new String[]{","}, false, 0);
        allProgramViewHolder.dateView.setText((CharSequence) kotlin.text.StringsKt.split((CharSequence) dateParts.get(0), new String[]{" "}, false, 0).get(1));
        allProgramViewHolder.monthYearView.setText((String) kotlin.text.StringsKt.split((CharSequence) dateParts.get(0), new String[]{" "}, false, 0).get(0) + " " + (String) kotlin.text.StringsKt.split((CharSequence) dateParts.get(0), new String[]{" "}, false, 0).get(2));
        allProgramViewHolder.mainCard.setOnClickListener(new ProgramClickListener(this, modelRef));
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an item's id changes when items before it are inserted
        // or removed.
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position reports its own view type, so RecyclerView reuses a holder only for a row
        // at that same position.
        return i;
    }

    /**
     * Caches the row's views so that binding does not search the layout on each bind.
     */
    public final class AllProgramViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView dateView;
        public TextView monthYearView;
        public TextView weightView;
        public TextView descriptionView;
        public CardView mainCard;

        /**
         * Each id must exist in item_all_my_program with the widget type it is cast to here, or
         * creating the row fails with a ClassCastException.
         */
        public AllProgramViewHolder(View view) {
            super(view);
            Intrinsics.f(view, "itemView");
            View findViewById = view.findViewById(R.id.tvTitle);
            Intrinsics.e(findViewById, "itemView.findViewById(R.id.tvTitle)");
            this.titleView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvDate);
            Intrinsics.e(findViewById2, "itemView.findViewById(R.id.tvDate)");
            this.dateView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tvMonthYear);
            Intrinsics.e(findViewById3, "itemView.findViewById(R.id.tvMonthYear)");
            this.monthYearView = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tvWeight);
            Intrinsics.e(findViewById4, "itemView.findViewById(R.id.tvWeight)");
            this.weightView = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.tvDesc);
            Intrinsics.e(findViewById5, "itemView.findViewById(R.id.tvDesc)");
            this.descriptionView = (TextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.lytMain);
            Intrinsics.e(findViewById6, "itemView.findViewById(R.id.lytMain)");
            this.mainCard = (CardView) findViewById6;
        }
    }
}
