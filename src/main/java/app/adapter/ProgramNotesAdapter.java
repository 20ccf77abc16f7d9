/*
 * Shows plain note strings, one per row from program_detail_notes_adapter_item. Each note is
 * displayed with its first letter upper-cased, and the rows take no clicks.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;
import j.k.b.Intrinsics;

import java.util.ArrayList;

public final class ProgramNotesAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference; the size and content are read from the caller's list at bind time.
     */
    public final ArrayList<String> notes;

    public ProgramNotesAdapter(ArrayList<String> arrayList) {
        Intrinsics.f(arrayList, "arrayList");
        this.notes = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.notes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.f(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.program_detail_notes_adapter_item, viewGroup, false);
        Intrinsics.e(inflate, "view");
        return new ProgramNotesViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ProgramNotesViewHolder programNotesViewHolder = (ProgramNotesViewHolder) viewHolder;
        Intrinsics.f(programNotesViewHolder, "holder");
        TextView titleView = programNotesViewHolder.titleView;
        Object obj = this.notes.get(i);
        Intrinsics.e(obj, "arrayList[position]");
        // Each note must be non-empty, since substring(0, 1) throws on an empty string. The first
        // character is upper-cased with the default locale, so "drink water" shows as "Drink
        // water".
        String str = (String) obj;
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
    }

    @Override
    public long getItemId(int i) {
        // Positions double as item ids.
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // A distinct view type per position limits holder reuse to the same index.
        return i;
    }

    /**
     * Holds the single title view of a note row.
     */
    public final class ProgramNotesViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ProgramNotesViewHolder(View view) {
            super(view);
            Intrinsics.f(view, "itemView");
            View findViewById = view.findViewById(R.id.tvTitle);
            Intrinsics.e(findViewById, "itemView.findViewById(R.id.tvTitle)");
            this.titleView = (TextView) findViewById;
        }
    }
}
