/*
 * Click handler on the CommunityFragment that clears the search box and reloads the comment list.
 */
package app.home;

import android.view.View;
import android.widget.EditText;

import app.meltefen.R;

public final class SearchClearClickListener implements View.OnClickListener {
    public final CommunityFragment owner;

    public SearchClearClickListener(CommunityFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ((EditText) owner.findCachedView(R.id.etSearch)).setText("");
        // The reload runs after the field is emptied, so loadComments sees an empty search text.
        owner.loadComments();
    }
}
