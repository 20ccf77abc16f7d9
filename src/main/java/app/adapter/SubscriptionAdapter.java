/*
 * Binds subscription plans to cards. Each card shows the title and subtitle as HTML, the price in
 * euros, and a per-unit price computed from amount and time. A Glide-loaded image is shown too.
 * The subscribe button of each card hands its SubscriptionDetails to TicketClickListener. A
 * ViewHolder caches the card's views.
 */
package app.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.PreferenceStore;
import app.model.SubscriptionDetails;
import app.meltefen.R;

import app.common.AppUtils;
import com.bumptech.glide.Glide;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

public final class SubscriptionAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<SubscriptionDetails> items;

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull RecyclerView.ViewHolder holder, int position) {
        SubscriptionViewHolder suggestedUserViewHolder = (SubscriptionViewHolder) holder;

        SubscriptionDetails item = items.get(position);
        // The title is set only when its text is not empty. An empty title leaves the recycled
        // view showing text from an earlier bind.
        if (!Objects.equals(String.valueOf(item.title), "")) {
            String str = String.valueOf(item.title);
            StringBuilder builder = AppUtils.checkedStringBuilder(str, "str");
            String rest = AppUtils.appendUpperHead(str, 0, 1, "this as java.lang.String…ing(startIndex, endIndex)", "this as java.lang.String).toUpperCase()", builder, 1);
            // The title string is built from the AppUtils helper output and the builder, then
            // shown as HTML.
            String capitalized = builder.append(rest).toString();

            // On API 24+ the mode-taking fromHtml overload is used. Older devices get the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= 24) {
                suggestedUserViewHolder.titleView.setText(Html.fromHtml(capitalized, Html.FROM_HTML_MODE_COMPACT));
            } else {
                suggestedUserViewHolder.titleView.setText(Html.fromHtml(capitalized));
            }
        }
        // The price is shown raw after a euro sign, e.g. amount "9.99" gives "€9.99".
        suggestedUserViewHolder.amountView.setText(AppUtils.newStringBuilder('€').append(item.amount).toString());
        String time = item.time;
        String amount = item.amount;
        // amount and time must be non-null and numeric. Otherwise binding throws
        // NullPointerException or NumberFormatException.
        Objects.requireNonNull(amount);
        Double.parseDouble(amount);
        String month = this.context.getResources().getString(R.string.week);
        TextView durationView = suggestedUserViewHolder.durationView;
        Objects.requireNonNull(time);
        // The per-unit price is amount divided by time, e.g. "10" and "4" give 2.5. A time of "0"
        // gives Infinity rather than an exception.
        double doubleTime = Double.parseDouble(amount) / Double.parseDouble(time);
        DecimalFormat df2 = new DecimalFormat("#.##");
        // Rounding DOWN truncates, so 20 / 3 = 6.666… formats as "6.66", not "6.67". "#.##" drops
        // trailing zeros, so 2.5 stays "2.5".
        df2.setRoundingMode(RoundingMode.DOWN);
        String formatted = df2.format(doubleTime);
        // Some locales format decimals with a comma, so commas are replaced to keep a dot. The
        // unit text comes from R.string.week.
        durationView.setText("€" + formatted.replace(",", ".") + "/" + month);

        if (Build.VERSION.SDK_INT >= 24) {
            suggestedUserViewHolder.subtitleView.setText(Html.fromHtml(item.subtitle, Html.FROM_HTML_MODE_COMPACT));
        } else {
            suggestedUserViewHolder.subtitleView.setText(Html.fromHtml(item.subtitle));
        }
        // The account-circle drawable shows while the image loads. No error drawable is set.
        Glide.with(this.context).load(item.userImage).placeholder(R.drawable.ic_baseline_account_circle_24).into(suggestedUserViewHolder.imageView);
        suggestedUserViewHolder.subscribeButton.setOnClickListener(new TicketClickListener(item, this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View v = AppUtils.inflate(parent, "parent", R.layout.subscription_adapter, parent, false);
        return new SubscriptionViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids and view types equal the position, so holders are reused only at the same position.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public SubscriptionAdapter(PreferenceStore sessionManager, Context context, List<SubscriptionDetails> arrayList) {
        super();
        this.context = context;

        this.items = arrayList;
    }

    public final class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView amountView;
        public TextView durationView;
        public TextView titleView;
        public TextView subtitleView;
        public Button subscribeButton;

        public SubscriptionViewHolder(View v) {
            super(v);

            View findViewById = v.findViewById(R.id.imageViewUser);
            this.imageView = (ImageView) findViewById;
            View findViewById2 = v.findViewById(R.id.textViewAmount);
            this.amountView = (TextView) findViewById2;
            View findViewById2_d = v.findViewById(R.id.textViewDuration);
            this.durationView = (TextView) findViewById2_d;
            View findViewById3 = v.findViewById(R.id.textViewTitle);
            this.titleView = (TextView) findViewById3;
            View findViewById4 = v.findViewById(R.id.textViewSubTitle);
            this.subtitleView = (TextView) findViewById4;

            View findViewById5 = v.findViewById(R.id.btnSubscription);
            this.subscribeButton = (Button) findViewById5;

            View findViewById6 = v.findViewById(R.id.lytMain);
            LinearLayout mainLayout = (LinearLayout) findViewById6;

        }
    }
}
