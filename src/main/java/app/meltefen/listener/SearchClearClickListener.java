package app.meltefen.listener;

import android.view.View;
import android.widget.EditText;

import app.meltefen.R;
import app.meltefen.activity.HomeMoreDataActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchClearClickListener  implements View.OnClickListener {

    public final HomeMoreDataActivity activity;

    @Override
    public final void onClick(View it) {

        ((EditText) this.activity.findViewCached(R.id.etSearch)).setText((CharSequence)"");
        // With a category selected, only the flags are reset and nothing is reloaded. Favorites are
        // reloaded by the search field's watcher once the text is cleared.
        if (!Intrinsics.areEqual(this.activity.selectedCategory, "")) {
            this.activity.showLoader = false;
            this.activity.isSearching= false;
        } else {
            this.activity.isSearching= false;
            this.activity.showLoader = false;
            if (!Intrinsics.areEqual(this.activity.intentFrom, "favo")) {
                // Paging restarts at 0 so results load from the first page. Favorites use page,
                // other lists use dataPage.
                this.activity.dataPage= 0;

                this.activity.loadInitialData();

            }
        }
    }

    public SearchClearClickListener(HomeMoreDataActivity activity) {
        super();
        this.activity = activity;
    }

}
