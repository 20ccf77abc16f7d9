/*
 * Feeds a list of weight labels to a scrolling list, one text row per string. An empty string
 * makes its row invisible while it keeps its space, so blank entries keep the spacing without
 * showing text. Each row's view type equals its position, so holders are pooled per position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;

import java.util.List;

public final class WeightRollerAdapter extends RecyclerView.Adapter
{
    public final List<String> values;

    public WeightRollerAdapter(final List<String> arrayList)
    {
        values = arrayList;
    }

    @Override
    public long getItemId(int index)
    {
        // Ids are positions, unique but tied to position rather than to the value.
        return index;
    }

    @Override
    public int getItemViewType(int index)
    {
        return index;
    }

    @Override
    public int getItemCount()
    {
        return values.size();
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parentView, int index)
    {
        View view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.adapter_weight_roler_item, parentView, false);
        return new WeightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderView, int index)
    {
        WeightViewHolder holder = (WeightViewHolder) holderView;
        // The text is set before the empty check, so a blank entry still holds an empty label
        // inside the hidden layout.
        holder.valueView.setText(values.get(index));

        if("".equals(values.get(index)))
            holder.layout.setVisibility(View.INVISIBLE);
    }

    public final class WeightViewHolder extends RecyclerView.ViewHolder
    {
        public TextView valueView;
        public LinearLayoutCompat layout;

        public WeightViewHolder(final View view)
        {
            super(view);
            valueView = view.findViewById(R.id.txtValue);
            layout = view.findViewById(R.id.lyt);
        }
    }
}
