/*
 * Shows one row per image Uri using the image_item layout. A second view in each row gets a
 * PositionClickListener holding this adapter and the bound index. The ResultCallback is kept in
 * callBack; the context passed in is checked but not stored.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ResultCallback;
import app.meltefen.R;
import j.k.b.Intrinsics;

import java.util.ArrayList;

public final class ImageSelectAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, so changes the caller makes to this list show up after the adapter is
     * notified.
     */
    public final ArrayList<Uri> imageUris;
    public final ResultCallback callBack;

    public ImageSelectAdapter(Context context, ArrayList<Uri> arrayList, ResultCallback resultCallback) {
        Intrinsics.f(context, "context");
        Intrinsics.f(arrayList, "arrayList");
        Intrinsics.f(resultCallback, "callBack");
        this.imageUris = arrayList;
        this.callBack = resultCallback;
    }

    @Override
    public int getItemCount() {
        return this.imageUris.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.f(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_item, viewGroup, false);
        Intrinsics.e(inflate, "view");
        return new ImageViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        Intrinsics.f(imageViewHolder, "holder");
        Object obj = this.imageUris.get(i);
        Intrinsics.e(obj, "arrayList[position]");
        Uri uri = (Uri) obj;
        // ImageView.setImageURI loads the image on the UI thread during the bind.
        imageViewHolder.imageView.setImageURI(uri);
        // The index is fixed when the row is bound. If items shift without a rebind, the listener
        // still carries the old index.
        imageViewHolder.actionView.setOnClickListener(new PositionClickListener(this, i));
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public View actionView;

        /**
         * imageView6 is the picture and imageView5 is the tappable view. Both ids must exist in
         * image_item.
         */
        public ImageViewHolder(View view) {
            super(view);
            Intrinsics.f(view, "itemView");
            View findViewById = view.findViewById(R.id.imageView6);
            Intrinsics.e(findViewById, "itemView.findViewById(R.id.imageView6)");
            this.imageView = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.imageView5);
            Intrinsics.e(findViewById2, "itemView.findViewById(R.id.imageView5)");
            this.actionView = findViewById2;
        }
    }
}
