/*
 * Lists favorite recipe groups as titled rows, each with a horizontal list of that group's recipes
 * drawn by ImageListAdapter. For an empty group, the list is replaced by a prompt, in French when
 * the stored language is "fr" and in English otherwise. The session store and click callback are
 * passed on to every child adapter, so a recipe tap reaches the ResultCallback the screen
 * supplied. The "more" label's visibility follows the group's expanded flag, and its taps go to a
 * FavoriteListMoreClickListener holding this adapter and the holder.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppUtils;
import app.common.PreferenceStore;
import app.common.LanguagePrefs;
import app.common.ResultCallback;
import app.meltefen.R;
import app.model.RecipeGroup;

import java.util.List;

public final class FavoritesAdapter extends RecyclerView.Adapter
{
    public final Context context;
    public final List<RecipeGroup> groups;
    /**
     * Read on each bind of an empty group to choose the prompt language.
     */
    public LanguagePrefs languageSessionManager;
    /**
     * Not read here; it is passed to each ImageListAdapter.
     */
    public PreferenceStore sessionManager;
    /**
     * Shared by all child adapters, so every recipe tap in every row reports to this one callback.
     */
    public final ResultCallback onClicked;

    public FavoritesAdapter(
            final PreferenceStore sessionManager,
            final LanguagePrefs languageSessionManager,
            final Context context,
            final List<RecipeGroup> arrayList,
            final ResultCallback onClicked
    )
    {
        this.sessionManager = sessionManager;
        this.languageSessionManager = languageSessionManager;
        this.context = context;
        this.groups = arrayList;
        this.onClicked = onClicked;
    }

    public long getItemId(int index)
    {
        return index;
    }

    /**
     * One view type per position, so holders are pooled per position even though the layout is the
     * same for all of them.
     */
    public int getItemViewType(int index)
    {
        return index;
    }

    public int getItemCount()
    {
        return groups.size();
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parentView, int index)
    {
        View view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.fav_list_item, parentView, false);
        return new FavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderView, int index)
    {
        FavoriteViewHolder holder = (FavoriteViewHolder) holderView;
        RecipeGroup group = groups.get(index);
        holder.titleView.setText(AppUtils.INSTANCE.capitalize(String.valueOf(group.title)));

        if (group.expanded)
            holder.moreView.setVisibility(View.VISIBLE);
        else
            holder.moreView.setVisibility(View.GONE);

        // Both branches set the visibility of both views, so a recycled holder never keeps the
        // other branch's state.
        if (group.recipes.size() == 0)
        {
            holder.recyclerView.setVisibility(View.GONE);
            holder.errorView.setVisibility(View.VISIBLE);

            if ("fr".equals(languageSessionManager.getLanguage()))
            {
                holder.errorView
                        .setText(new StringBuilder(
                                "Ajoutez votre meilleur ")
                                .append(AppUtils.INSTANCE.capitalize(String.valueOf(group.title)).toLowerCase())
                                .append(" pour ne rien rater !").toString());
            }
            else
            {
                // The title is capitalized and then lower-cased, so it appears fully lower case;
                // for example, "Desserts" gives "Add your best desserts so you don't miss a
                // thing!".
                holder.errorView
                        .setText(new StringBuilder(
                                "Add your best ")
                                .append(AppUtils.INSTANCE.capitalize(String.valueOf(group.title)).toLowerCase())
                                .append(" so you don't miss a thing!").toString());
            }
        }
        else
        {
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.errorView.setVisibility(View.GONE);
        }

        // A child adapter is built on every bind, even for an empty group whose list is hidden.
        ImageListAdapter adapter =
                new ImageListAdapter(sessionManager, context, group.recipes, onClicked);
        holder.recyclerView.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.recyclerView.setAdapter(adapter);
        holder.moreView.setOnClickListener(new FavoriteListMoreClickListener(this, holder));
    }

    public final class FavoriteViewHolder extends RecyclerView.ViewHolder
    {
        public RecyclerView recyclerView;
        public TextView titleView, moreView, errorView;

        public FavoriteViewHolder(View view)
        {
            super(view);
            recyclerView = view.findViewById(R.id.recyerViewItem);
            titleView = view.findViewById(R.id.txtHeaderTitle);
            moreView = view.findViewById(R.id.txtMore);
            errorView = view.findViewById(R.id.txtRecyclerViewItemErrorMsg);
        }
    }
}
