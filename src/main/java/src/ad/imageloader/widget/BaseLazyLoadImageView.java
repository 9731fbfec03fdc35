package src.ad.imageloader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import app.imageloader.ImageLoader;

/**
 * An ImageView that shows the image of a URL once ImageLoader has it: from the memory cache at
 * once, otherwise when the fetch delivers it.
 */
public class BaseLazyLoadImageView extends ImageView {

    public String currentUrl;

    public BaseLazyLoadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(String url) {
        currentUrl = url;
        ImageLoader loader = ImageLoader.getInstance();
        Bitmap cached;
        synchronized (loader.memoryCache) {
            cached = loader.memoryCache.map.get(url);
        }
        if (cached != null && !cached.isRecycled()) {
            showBitmap(cached, url);
            return;
        }
        showDefaultImage();
        synchronized (loader.viewsByUrl) {
            HashSet<WeakReference<BaseLazyLoadImageView>> views = loader.viewsByUrl.get(url);
            if (views == null) {
                views = new HashSet<>();
                loader.viewsByUrl.put(url, views);
            }
            views.add(new WeakReference<>(this));
        }
        loader.requestedUrls.add(url);
        loader.fetcher.fetch(getContext().getApplicationContext(), url);
    }

    /** Takes the bitmap when it is for the URL this view shows now. */
    public boolean onBitmapLoaded(Bitmap bitmap, String url) {
        if (url.equals(currentUrl)) {
            showBitmap(bitmap, url);
            return true;
        }
        return false;
    }

    public void showBitmap(Bitmap bitmap, String url) {
        setImageBitmap(bitmap);
    }

    public void showDrawable(Drawable drawable) {
        setImageDrawable(drawable);
    }

    public void showDefaultImage() {
        setImageDrawable(null);
    }
}
