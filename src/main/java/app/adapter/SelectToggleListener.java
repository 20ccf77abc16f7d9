/*
 * Toggles a diet option row between selected and unselected, using the container view's tag as the
 * current state. Each tap updates the background, check icon and item's selected flag together. It
 * then reports "child", the position and the new state to the adapter's callback.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;

import app.meltefen.R;

public final class SelectToggleListener implements View.OnClickListener
{
    public SelectToggleListener(ChildDietAdapter.ChildViewHolder holder, ChildDietAdapter owner, int position)
    {
        this.holder = holder;
        this.owner = owner;
        this.position = position;
    }

    public final int position;
    public final ChildDietAdapter.ChildViewHolder holder;
    public final ChildDietAdapter owner;

    @Override
    public final void onClick(final View view)
    {
        ChildDietAdapter.ChildViewHolder holder = this.holder;
        ChildDietAdapter owner = this.owner;
        int position = this.position;

        // Any tag other than "unselected", including null, counts as selected, so that tap
        // unselects the row.
        if ("unselected".equals(holder.container.getTag()))
        {
            holder.container.setTag("selected");
            holder.container.setBackgroundResource(R.drawable.i_need_bg_selected);
            holder.checkIcon.setVisibility(View.VISIBLE);
            // The list entry's flag is updated alongside the visuals, so the data agrees with what
            // the row shows.
            owner.childList.get(position).selected = true;
            holder.title.setTextColor(Color.BLACK);
            owner.onClicked.onEntryUpdated("child", position, true);
        }
        else
        {
            holder.container.setTag("unselected");
            // Resource id 0 removes the background drawable.
            holder.container.setBackgroundResource(0);
            holder.checkIcon.setVisibility(View.GONE);
            owner.childList.get(position).selected = false;
            holder.title.setTextColor(Color.BLACK);
            owner.onClicked.onEntryUpdated("child", position, false);
        }
    }
}
