/*
 * Supplies the zero inset ImageTask uses for the oval's top-left corner.
 */
package app.imageloader;

import android.graphics.Paint;

public final class PaintDefaults {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new Paint()
                .setFilterBitmap(false);
    }

}
