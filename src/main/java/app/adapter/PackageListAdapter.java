/*
 * Renders subscription packages as cards showing price, duration, title, HTML description and
 * subscribed date. Each card also has a button wired to SubscriptionClickListener. Each bind reads
 * one Subscription by position, and PackageViewHolder keeps the looked-up views so binds only set
 * their content.
 */
package app.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.meltefen.R;
import app.model.Subscription;

import java.util.ArrayList;

public final class PackageListAdapter extends RecyclerView.Adapter
{
    public final Context context;
    public final ArrayList<Subscription> packages;

    public PackageListAdapter(Context context, ArrayList<Subscription> arrayList)
    {
        this.context = context;
        this.packages = arrayList;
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
        return packages.size();
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup parentView, int index)
    {
        View view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.package_detail_adapter_items, parentView, false);
        return new PackageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderView, int index)
    {
        PackageViewHolder holder = (PackageViewHolder) holderView;
        Subscription subscription = packages.get(index);

        // The euro sign is placed before the amount as given; for example, amount 9.99 shows
        // "€9.99".
        holder.amountView.setText(
                new StringBuilder().append('€')
                .append(subscription.amount)
                        .toString());

        // weeks must be a numeric string, since a non-numeric value throws NumberFormatException.
        // "4" selects the plural string, giving "4 " followed by it, while "1" or "0" selects the
        // singular one.
        if(Integer.parseInt(subscription.weeks)>1)
        {
            holder.durationView.setText(new StringBuilder()
                    .append(subscription.weeks)
                    .append(' ')
                    .append(context.getResources().getString(R.string.weeks))
                    .toString());
        }
        else
        {
            holder.durationView.setText(new StringBuilder()
                    .append(subscription.weeks)
                    .append(' ')
                    .append(context.getResources().getString(R.string.week))
                    .toString());
        }

        holder.titleView.setText(subscription.title);
        // The fromHtml overload that takes flags exists from API 24; older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            holder.subTitleView.setText(Html.fromHtml(subscription.description, Html.FROM_HTML_MODE_COMPACT));
        else
            holder.subTitleView.setText(Html.fromHtml(subscription.description));

        holder.dateSubTitle1View.setText(subscription.subscribedDate);
        // Both date lines show the same subscribedDate.
        holder.dateSubTitle2View.setText(subscription.subscribedDate);

        // A bound row means the list holds at least one package, so this check shows the button on
        // every row.
        if (packages.size() > 0)
            holder.otherPackageButton.setVisibility(View.VISIBLE);
        else
            holder.otherPackageButton.setVisibility(View.GONE);

        holder.otherPackageButton.setOnClickListener(new SubscriptionClickListener(this));
    }

    public final class PackageViewHolder extends RecyclerView.ViewHolder
    {
        public TextView
                amountView, durationView, titleView, subTitleView,
                dateSubTitle1View, dateSubTitle2View, otherPackageButton;

        public PackageViewHolder(View view)
        {
            super(view);
            amountView = view.findViewById(R.id.textViewAmount);
            durationView = view.findViewById(R.id.textViewDuration);
            titleView = view.findViewById(R.id.textViewTitle);
            subTitleView = view.findViewById(R.id.textViewSubTitle);
            dateSubTitle1View = view.findViewById(R.id.textViewDateSubTitle1);
            dateSubTitle2View = view.findViewById(R.id.textViewDateSubTitle2);
            otherPackageButton = view.findViewById(R.id.btnOtherPackage);
        }
    }
}
