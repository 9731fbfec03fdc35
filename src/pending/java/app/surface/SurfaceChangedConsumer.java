/*
 * Adapts a surface size change to a callback. The consumer is built with a holder and dimensions.
 * accept treats its argument as a VastSurfaceHolder surface-changed listener and passes it the
 * holder's current surface along with the stored width and height.
 */
package app.surface;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;

public final class SurfaceChangedConsumer implements Consumer {
    public final SurfaceHolder holder;
    public final int width;
    public final int height;

    @Override
    public final void accept(Object listenerObj) {
        SurfaceHolder currentHolder = holder;
        int w = width;
        int h = height;
        VastSurfaceHolder.OnSurfaceChangedListener listener = (VastSurfaceHolder.OnSurfaceChangedListener) listenerObj;
        Surface surface = currentHolder.getSurface();
        // Skips the callback when the holder has no surface yet.
        if (surface != null) {
            listener.onSurfaceChanged(surface, w, h);
        }
    }

    public SurfaceChangedConsumer(SurfaceHolder holder, int width, int height) {
        this.holder = holder;
        this.width = width;
        this.height = height;
    }
}
