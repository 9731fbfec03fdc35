/*
 * Rectangular crop shape. drawShape strokes the frame as a rectangle, and clearArea only draws the
 * outline rectangle without erasing anything. No grid is drawn, and the mask returns the cropped
 * bitmap unchanged because the crop is already rectangular.
 */
package crop.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.shape.CropIwaShapeMask;

public final class RectShape extends CropShape {

    public RectShape(overlay.OverlayConfig config) {
        super(config);
    }

    @Override
    public void drawShape(Canvas canvas, RectF frame, Paint overlayPaint) {
        canvas.drawRect(frame, overlayPaint);
    }

    @Override
    public void clearArea(Canvas canvas, RectF frame, Paint outlinePaint, Paint clearPaint) {
        canvas.drawRect(frame, outlinePaint);
    }

    @Override
    public void drawGrid(Canvas canvas, RectF frame, Paint guidePaint) {
    }

    @Override
    public CropIwaShapeMask createMask() {
        return new NoOpMask();
    }

    /**
     * Returns the same bitmap instance it is given.
     */
    public static final class NoOpMask implements CropIwaShapeMask {
        @Override
        public Bitmap applyMaskTo(Bitmap resultBitmap) {
            return resultBitmap;
        }
    }
}
