/*
 * Shows WeightEntry records as compact home-screen rows from item_my_program_home. Each row gets
 * the capitalized title and a date cut into a day part and a month-year part. Tapping the row's
 * main layout passes the entry and this adapter to ProgramDetailClickListener. The title is also
 * written to the log on every bind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.AppUtils;
import app.model.WeightEntry;
import app.meltefen.R;
import j.k.b.Intrinsics;

import java.util.List;

public final class MyProgramHomeAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The caller's list, held by reference; getItemCount and binding read it directly.
     */
    public final List<WeightEntry> programs;

    public MyProgramHomeAdapter(Context context, List<WeightEntry> arrayList) {
        Intrinsics.f(context, "context");
        Intrinsics.f(arrayList, "arrayList");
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
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_program_home, viewGroup, false);
        Intrinsics.e(inflate, "view");
        return new MyProgramHomeViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MyProgramHomeViewHolder myProgramHomeViewHolder = (MyProgramHomeViewHolder) viewHolder;
        Intrinsics.f(myProgramHomeViewHolder, "holder");
        WeightEntry aboutMyProgramModel = this.programs.get(i);
        // Logged on each bind, so scrolling back and forth repeats the entry.
        AppUtils.INSTANCE.logLong(new StringBuilder("title : ").append(aboutMyProgramModel.title).toString());
        myProgramHomeViewHolder.titleView.setText(AppUtils.INSTANCE.capitalize(String.valueOf(aboutMyProgramModel.title)));
        // Uses the "1" format code, and the whole result is split on single spaces with no comma
        // step. It needs at least three words: for "A B C", dateView gets "B" and monthYearView
        // gets "A C", and fewer words throw IndexOutOfBoundsException.
        String formatDateTime = AppUtils.INSTANCE.formatDateTime(aboutMyProgramModel.date, "1");
        Intrinsics.c(formatDateTime);
        myProgramHomeViewHolder.dateView.setText((CharSequence) kotlin.text.StringsKt.split(formatDateTime, new String[]{" "}, false, 0).get(1));
        myProgramHomeViewHolder.monthYearView.setText((String) kotlin.text.StringsKt.split(formatDateTime, new String[]{" "}, false, 0).get(0) + " " + (String) kotlin.text.StringsKt.split(formatDateTime, new String[]{" "}, false, 0).get(2));
        // The listener holds this row's entry directly, so a click acts on the entry that was
        // bound.
        myProgramHomeViewHolder.mainLayout.setOnClickListener(new ProgramDetailClickListener(this, aboutMyProgramModel));
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions and change when the list order changes.
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // A distinct view type per position restricts holder reuse to the same index.
        return i;
    }

    public final class MyProgramHomeViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView monthYearView;
        public TextView titleView;
        public LinearLayout mainLayout;

        /**
         * All ids must exist in item_my_program_home with the widget types they are cast to here.
         */
        public MyProgramHomeViewHolder(View view) {
            super(view);
            Intrinsics.f(view, "itemView");
            View findViewById = view.findViewById(R.id.tvDate);
            Intrinsics.e(findViewById, "itemView.findViewById(R.id.tvDate)");
            this.dateView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvMonthYear);
            Intrinsics.e(findViewById2, "itemView.findViewById(R.id.tvMonthYear)");
            this.monthYearView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tvTitle);
            Intrinsics.e(findViewById3, "itemView.findViewById(R.id.tvTitle)");
            this.titleView = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.btnArrow);
            Intrinsics.e(findViewById4, "itemView.findViewById(R.id.btnArrow)");
            ImageView imageView = (ImageView) findViewById4;
            View findViewById5 = view.findViewById(R.id.lytMain);
            Intrinsics.e(findViewById5, "itemView.findViewById(R.id.lytMain)");
            this.mainLayout = (LinearLayout) findViewById5;
        }
    }
}
