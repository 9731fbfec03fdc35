/*
 * Lazy-loading image view that shows a fallback for empty URLs and can swap in another bitmap
 * before display. loadImage removes the URL from ImageLoader's requestedUrls before the base class
 * loads it. An empty URL shows defaultResource, or a transparent drawable when that is 0.
 * onBitmapLoaded accepts a bitmap only when its URL matches currentUrl, so late results for an
 * earlier URL are rejected.
 */
package src.ad.imageloader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.imageloader.ImageLoader;

public class BasicLazyLoadImageView extends BaseLazyLoadImageView {

    /**
     * 0 means no resource, and the fallback is then a transparent ColorDrawable.
     */
    public int defaultResource = 0;
    public BasicLazyLoadImageView.IProcessBitmap processBitmap;

    public BasicLazyLoadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();
    }

    public void setDefaultResource(int resourceID) {
        defaultResource = resourceID;
    }

    public void setIProcessBitmap(IProcessBitmap processBitmap) {
        this.processBitmap = processBitmap;
    }

    @Override
    public void loadImage(String url) {
        ImageLoader.getInstance().requestedUrls.remove(url);
        if (TextUtils.isEmpty(url)) {
            if (defaultResource == 0) {
                showDrawable(new ColorDrawable(Color.TRANSPARENT));
            }else {
                setImageResource(defaultResource);
            }
            return;
        }
        super.loadImage(url);
    }

    @Override
    public boolean onBitmapLoaded(Bitmap bitmap, String url) {
        if (url.equals(currentUrl)) {
            if (processBitmap != null) {
                // When a hook is set, its return value is shown in place of the downloaded bitmap.
                bitmap = processBitmap.process();
            }
            showBitmap(bitmap, url);
            return true;
        }
        // Returning false tells the caller this view did not take the bitmap because it now wants
        // another URL.
        return false;
    }

    @Override
    public void showDefaultImage() {
        if (defaultResource == 0) {
            showDrawable(new ColorDrawable(Color.TRANSPARENT));
        }else {
            setImageResource(defaultResource);
        }
    }

   @Override
   public void onDraw(Canvas canvas) {
      super.onDraw(canvas);
   }

    public interface IProcessBitmap {
        Bitmap process();
    }
}
