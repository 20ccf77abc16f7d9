// Stand-in for HtmlHttpImageGetter (org.sufficientlysecure.htmltextview), which no registry serves: an
// Html.ImageGetter that downloads each <img> over HTTP(S) in the background, scales it to the text view's
// width and redraws the text view when it arrives.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView textView;

    public HtmlHttpImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable holder = new UrlDrawable();
        if (source == null || !(source.startsWith("http://") || source.startsWith("https://"))) return holder;
        new Thread(() -> {
            Bitmap bitmap = null;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(source).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception ignored) {
                // The image stays empty, as for a broken link.
            } finally {
                if (connection != null) connection.disconnect();
            }
            Bitmap loaded = bitmap;
            if (loaded == null) return;
            textView.post(() -> {
                BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), loaded);
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                drawable.setBounds(0, 0, width, height);
                holder.drawable = drawable;
                holder.setBounds(0, 0, width, height);
                // Re-setting the text makes the layout take the image's real size.
                textView.setText(textView.getText());
            });
        }).start();
        return holder;
    }

    /** Placeholder returned at once; draws the downloaded image once it is there. */
    private static final class UrlDrawable extends Drawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) drawable.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
