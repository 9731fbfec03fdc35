/*
 * Base class for crop shapes that builds the paints a shape draws with and keeps them in step with
 * a shared OverlayConfig. Subclasses supply the drawing and the result mask. onConfigChanged
 * reapplies the config to the same Paint objects, so any code holding those references sees the
 * new colours and widths.
 */
package crop.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.shape.CropIwaShapeMask;

public abstract class CropShape implements overlay.OverlayConfigListener {
    public Paint overlayPaint;
    public Paint clearPaint;
    public float scale = 1.0f;
    public Paint guidePaint;
    public Paint gridPaint;
    public Paint outlinePaint;
    public overlay.OverlayConfig config;

    public CropShape(overlay.OverlayConfig config) {
        this.overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.config = config;
        // With the CLEAR mode, anything drawn with this paint erases pixels to transparent instead
        // of painting a colour.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        overlayPaint.setStyle(Paint.Style.STROKE);
        overlayPaint.setStrokeCap(Paint.Cap.SQUARE);

        // Both copies are made after the style and cap are set, so they inherit the stroke style,
        // the square cap and anti-aliasing. Colours and widths are set separately in updatePaints.
        guidePaint = new Paint(overlayPaint);
        gridPaint = new Paint(overlayPaint);

        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeCap(Paint.Cap.SQUARE);

        // This call runs last because it writes to all four styled paints. config must not be null
        // here.
        updatePaints();
    }

    public final void updatePaints() {
        outlinePaint.setStrokeWidth(config.outlineStrokeWidth);
        outlinePaint.setColor(config.outlineColor);

        overlayPaint.setColor(config.overlayColor);
        overlayPaint.setStrokeWidth(config.overlayStrokeWidth);

        guidePaint.setColor(config.guideColor);
        guidePaint.setStrokeWidth(config.lineStrokeWidth);

        gridPaint.setColor(config.gridColor);
        gridPaint.setStrokeWidth(config.lineStrokeWidth);
    }

    @Override
    public final void onConfigChanged() {
        updatePaints();
    }

    public float getScale() {
        return scale;
    }

    abstract public void drawShape(Canvas canvas, RectF frame, Paint overlayPaint);

    abstract public void clearArea(Canvas canvas, RectF frame, Paint outlinePaint, Paint clearPaint);

    abstract public void drawGrid(Canvas canvas, RectF frame, Paint guidePaint);

    abstract public CropIwaShapeMask createMask();

}
