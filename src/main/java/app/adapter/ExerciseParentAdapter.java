/*
 * Shows exercise groups as titled sections, each holding a vertical nested list of that group's
 * videos drawn by ChildItemAdapter. A new child adapter and layout manager are attached on every
 * bind, so the inner list always matches the group at that position. The "more" label is hidden on
 * every bind and gets a FavoriteItemMoreClickListener holding this adapter and the row's holder.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;
import app.model.ExerciseGroup;

import java.util.ArrayList;

public final class ExerciseParentAdapter extends RecyclerView.Adapter
{
    public final Context context;
    public final ArrayList<ExerciseGroup> sections;

    public ExerciseParentAdapter(Context context, ArrayList<ExerciseGroup> arrayList)
    {
        this.context = context;
        sections = arrayList;
    }

    @Override
    public long getItemId(int index)
    {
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
        return sections.size();
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parentView, int index)
    {
        View view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.exersice_parent_item, parentView, false);
        return new ParentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderView, int index)
    {
        ParentViewHolder holder = (ParentViewHolder) holderView;
        ExerciseGroup group = sections.get(index);
        // first letter upper-cased, rest unchanged
        String title = group.title.toString();
        holder.titleView.setText(title.substring(0, 1).toUpperCase() + title.substring(1));
        holder.moreView.setVisibility(View.GONE);

        if(group.videos.size()==0) holder.errorView.setVisibility(View.GONE);
        // The child adapter keeps a reference to group.videos itself, not a copy, so both adapters
        // read the same list.
        ChildItemAdapter adapter = new ChildItemAdapter(context, group.videos);
        // Vertical orientation and not reversed, so videos run top to bottom in list order.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        holder.recyclerView.setAdapter(adapter);
        holder.moreView.setOnClickListener(new FavoriteItemMoreClickListener(this, holder));
    }

    public final class ParentViewHolder extends RecyclerView.ViewHolder
    {
        public RecyclerView recyclerView;
        public TextView titleView, moreView, errorView;

        public ParentViewHolder(View view)
        {
            super(view);
            recyclerView = view.findViewById(R.id.recyerViewItem);
            titleView = view.findViewById(R.id.txtHeaderTitle);
            errorView = view.findViewById(R.id.txtRecyclerViewItemErrorMsg);
            moreView = view.findViewById(R.id.txtMore);
        }
    }
}
