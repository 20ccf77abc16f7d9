/*
 * Builds the rows of a list of video sections. Each row shows a capitalized section title and
 * hosts its own horizontal RecyclerView, fed by a FavoriteAdapter over that section's items. The
 * click callback, context and preference store are handed down to every inner adapter; the
 * language store only picks the wording of the empty-section message. Rows with no items hide the
 * inner list and show that message instead. Featured sections also show a more button wired to
 * HomeMoreClickListener.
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
import app.common.ResultCallback;
import app.common.LanguagePrefs;
import app.common.PreferenceStore;
import app.model.VideoSection;
import app.meltefen.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NestedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as passed, so the item count follows whatever the caller's list holds when
     * RecyclerView asks.
     */
    public final List<VideoSection> arrayList;
    public final Context context;
    public PreferenceStore sessionManager;
    public final ResultCallback onClicked;
    public LanguagePrefs languageSessionManager;

    /**
     * Caches the four child views of resource_list_item; the casts throw ClassCastException if the
     * layout's views are of other types.
     */
    public final class NestedViewHolder extends RecyclerView.ViewHolder {
        public TextView emptyMessageView;
        public TextView moreButton;
        public RecyclerView recyclerView;
        public TextView titleView;

        public NestedViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.recyerViewItem);
            this.recyclerView = (RecyclerView) findViewById;
            View findViewById2 = view.findViewById(R.id.txtHeaderTitle);
            this.titleView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.btnSuite);
            this.moreButton = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.txtRecyclerViewItemErrorMsg);
            this.emptyMessageView = (TextView) findViewById4;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.resource_list_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new NestedViewHolder(inflate);
    }

    public NestedListAdapter(PreferenceStore sessionManager,
            LanguagePrefs languageSessionManager,
            Context context, List<VideoSection> arrayList,
            ResultCallback resultCallback) {
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
        Intrinsics.checkNotNullParameter(languageSessionManager, "languageSessionManager");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        Intrinsics.checkNotNullParameter(resultCallback, "onClicked");

        this.sessionManager = sessionManager;
        this.languageSessionManager = languageSessionManager;
        this.context = context;
        this.arrayList = arrayList;
        this.onClicked = resultCallback;
    }

    @Override
    public int getItemViewType(int i) {
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // holder for the same position.
        return i;
    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they change when sections are inserted, removed or reordered.
        return (long) i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NestedViewHolder nestedViewHolder = (NestedViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(nestedViewHolder, "holder");
        VideoSection videoSection = this.arrayList.get(i);
        TextView textView = nestedViewHolder.titleView;
        AppUtils appUtils = AppUtils.INSTANCE;
        // String.valueOf turns a null title into the text "null" before it is capitalized.
        textView.setText(appUtils.capitalize(String.valueOf(videoSection.title)));
        // A new inner adapter and layout manager are built on every bind.
        FavoriteAdapter favoriteAdapter = new FavoriteAdapter(this.sessionManager, this.context, videoSection.items, this.onClicked);
        nestedViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        nestedViewHolder.recyclerView.setAdapter(favoriteAdapter);

        // Only featured sections get the more button; the explicit GONE branch resets a holder
        // that is bound again.
        if (videoSection.featured) {
            nestedViewHolder.moreButton.setVisibility(View.VISIBLE);
        } else {
            nestedViewHolder.moreButton.setVisibility(View.GONE);
        }

        // An empty section swaps the inner list for the message view; the else branch restores
        // both, because a holder can be rebound with other data.
        if (videoSection.items.size() == 0) {
            nestedViewHolder.recyclerView.setVisibility(View.GONE);
            nestedViewHolder.emptyMessageView.setVisibility(View.VISIBLE);

            // Only the exact language code fr selects the French wording; any other value,
            // including null, gets English.
            if (Intrinsics.areEqual(languageSessionManager.getLanguage(), "fr")) {
                TextView txt = nestedViewHolder.emptyMessageView;
                StringBuilder sb = new StringBuilder("Ajoutez votre meilleur ");
                sb.append(appUtils.capitalize(String.valueOf(videoSection.title)));
                sb.append(" pour ne rien rater !");
                txt.setText(sb.toString());
            } else {
                TextView txt = nestedViewHolder.emptyMessageView;
                StringBuilder sb = new StringBuilder("Add your best ");
                sb.append(appUtils.capitalize(String.valueOf(videoSection.title)));
                sb.append(" so you don't miss a thing!");
                txt.setText(sb.toString());
            }
        } else {
            nestedViewHolder.recyclerView.setVisibility(View.VISIBLE);
            nestedViewHolder.emptyMessageView.setVisibility(View.GONE);
        }

        // A new listener carrying this adapter and the holder is set on each bind, replacing the
        // previous one.
        nestedViewHolder.moreButton.setOnClickListener(new HomeMoreClickListener(this, nestedViewHolder));
    }
}
