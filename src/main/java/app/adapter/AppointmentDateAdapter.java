/*
 * Lists ScheduleItem appointments in a RecyclerView, one row per item from the
 * adapter_appintment_datewise layout. Binding upper-cases the first character of the title and
 * copies the date and time as they are. When the description is non-empty, it is capitalized the
 * same way and shown as HTML. Rows have no click handling.
 */
package app.adapter;

import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ScheduleItem;
import app.meltefen.R;
import j.k.b.Intrinsics;

import java.util.List;

public final class AppointmentDateAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list, kept by reference, so getItemCount always reflects its current size.
     */
    public final List<ScheduleItem> appointments;

    public AppointmentDateAdapter(List<ScheduleItem> arrayList) {
        Intrinsics.f(arrayList, "arrayList");
        this.appointments = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.appointments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.f(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_appintment_datewise, viewGroup, false);
        Intrinsics.e(inflate, "view");
        return new AppointmentViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AppointmentViewHolder appointmentViewHolder = (AppointmentViewHolder) viewHolder;
        Intrinsics.f(appointmentViewHolder, "holder");
        ScheduleItem appointmentModel = this.appointments.get(i);
        TextView titleView = appointmentViewHolder.titleView;
        // The first letter is upper-cased with the default locale and the rest is kept, so
        // "checkup" becomes "Checkup". substring(0, 1) needs at least one character, so an empty
        // title throws StringIndexOutOfBoundsException.
        String str = String.valueOf(appointmentModel.title);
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
        appointmentViewHolder.dateView.setText(appointmentModel.date);
        appointmentViewHolder.timeView.setText(appointmentModel.time);
        String str2 = appointmentModel.description;
        // A null or empty description skips this block and leaves descriptionView untouched, so it
        // keeps whatever text it already had.
        if (!(str2 == null || str2.length() == 0)) {
            String str3 = String.valueOf(appointmentModel.description);
            Intrinsics.f(str3, "str");
            StringBuilder sb2 = new StringBuilder();
            String substring3 = str3.substring(0, 1);
            Intrinsics.e(substring3, "this as java.lang.String…ing(startIndex, endIndex)");
            String upperCase2 = substring3.toUpperCase();
            Intrinsics.e(upperCase2, "this as java.lang.String).toUpperCase()");
            sb2.append(upperCase2);
            String substring4 = str3.substring(1);
            Intrinsics.e(substring4, "this as java.lang.String).substring(startIndex)");
            sb2.append(substring4);
            String sb3 = sb2.toString();
            TextView descriptionView = appointmentViewHolder.descriptionView;
            // The flags overload of Html.fromHtml only exists from API 24, so older releases fall
            // back to the one-argument form.
            descriptionView.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(sb3, 63) : Html.fromHtml(sb3));
        }
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the stable id, so ids move with the items when the list changes.
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // Returning the position gives each row a distinct view type, so a holder is only ever
        // reused for the same index.
        return i;
    }

    /**
     * Holds the four text views of one appointment row, looked up once when the row is created.
     */
    public final class AppointmentViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView dateView;
        public TextView timeView;
        public TextView descriptionView;

        public AppointmentViewHolder(View view) {
            super(view);
            Intrinsics.f(view, "itemView");
            View findViewById = view.findViewById(R.id.tvTitle);
            Intrinsics.e(findViewById, "itemView.findViewById(R.id.tvTitle)");
            this.titleView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvDate);
            Intrinsics.e(findViewById2, "itemView.findViewById(R.id.tvDate)");
            this.dateView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tvTime);
            Intrinsics.e(findViewById3, "itemView.findViewById(R.id.tvTime)");
            this.timeView = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.tvDesc);
            Intrinsics.e(findViewById4, "itemView.findViewById(R.id.tvDesc)");
            this.descriptionView = (TextView) findViewById4;
        }
    }
}
