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
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Home-screen list of weight entries showing a title and a date spread over two views. The whole
 * row is clickable.
 */
public final class MyProgramHomeAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<WeightEntry> programs;

    public MyProgramHomeAdapter(Context context, List<WeightEntry> arrayList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        this.context = context;
        this.programs = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.programs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_program_home, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new MyProgramHomeViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MyProgramHomeViewHolder myProgramHomeViewHolder = (MyProgramHomeViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(myProgramHomeViewHolder, "holder");
        WeightEntry aboutMyProgramModel = this.programs.get(i);
        // Logs the title on every bind, so scrolling repeats the log lines.
        AppUtils.INSTANCE.logLong(new StringBuilder("title : ").append(aboutMyProgramModel.title).toString());
        myProgramHomeViewHolder.titleView.setText(AppUtils.INSTANCE.capitalize(String.valueOf(aboutMyProgramModel.title)));
        // This adapter passes "1" where AllProgramAdapter passes "0". The result needs at least
        // three pieces: piece 1 for dateView, and pieces 0 and 2 joined by a space for
        // monthYearView. Fewer throw IndexOutOfBoundsException.
        String formatDateTime = AppUtils.INSTANCE.formatDateTime(aboutMyProgramModel.date, "1");
        Intrinsics.checkNotNull(formatDateTime);
        myProgramHomeViewHolder.dateView.setText((CharSequence) kotlin.text.StringsKt.split(formatDateTime, new String[]{" "}, false, 0).get(1));
        myProgramHomeViewHolder.monthYearView.setText((String) kotlin.text.StringsKt.split(formatDateTime, new String[]{" "}, false, 0).get(0) + " " + (String) kotlin.text.StringsKt.split(formatDateTime, new String[]{" "}, false, 0).get(2));
        // The listener holds the entry itself, so the click opens the bound entry even if
        // positions shift later.
        myProgramHomeViewHolder.mainLayout.setOnClickListener(new ProgramDetailClickListener(this, aboutMyProgramModel));
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so they change when entries are inserted or removed.
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // One view type per position means a holder is reused only for the same row.
        return i;
    }

    public final class MyProgramHomeViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView monthYearView;
        public TextView titleView;
        public LinearLayout mainLayout;

        public MyProgramHomeViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.tvDate);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.tvDate)");
            this.dateView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvMonthYear);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tvMonthYear)");
            this.monthYearView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tvTitle);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.tvTitle)");
            this.titleView = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.btnArrow);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.btnArrow)");
            ImageView imageView = (ImageView) findViewById4;
            View findViewById5 = view.findViewById(R.id.lytMain);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.lytMain)");
            this.mainLayout = (LinearLayout) findViewById5;
        }
    }
}
