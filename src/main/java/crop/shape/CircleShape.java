/*
 * Draws a circular crop frame and masks the cropped result to an ellipse. drawShape strokes the
 * oval and clearArea erases it from the overlay, adding a rectangle outline only when
 * config.drawRectOutline is set. drawGrid draws a three-by-three guide grid clipped to the oval
 * through the reused clipPath. createMask returns a CircleMask, which clears every pixel outside
 * the ellipse inscribed in the bitmap and returns that same bitmap.
 */
package crop.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.steelkiwi.cropiwa.shape.CropIwaShapeMask;

public final class CircleShape extends CropShape {
    public Path clipPath;

    public CircleShape(overlay.OverlayConfig config) {
        super(config);
        clipPath = new Path();
    }

    @Override
    public void drawShape(Canvas canvas, RectF frame, Paint overlayPaint) {
        canvas.drawOval(frame, overlayPaint);
    }

    @Override
    public void clearArea(Canvas canvas, RectF frame, Paint outlinePaint, Paint clearPaint) {
        canvas.drawOval(frame, clearPaint);
        if (config.drawRectOutline)
            canvas.drawRect(frame, outlinePaint);
    }

    @Override
    public void drawGrid(Canvas canvas, RectF frame, Paint guidePaint) {
        // Rewinding empties the path, so each call clips to the current frame only. The save and
        // restore pair keeps that clip from reaching later drawing on the canvas.
        clipPath.rewind();
        clipPath.addOval(frame, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);

        float left = frame.left;
        float top = frame.top;

        // 0.333 approximates a third. For a 300-wide frame the two vertical lines land at 99.9 and
        // 199.8 from the left.
        float horizontalStep = 0.333f * frame.width();
        float verticalStep = 0.333f * frame.height();
        for (int i = 0; i < 2; i++) {
            left += horizontalStep;
            top += verticalStep;
            canvas.drawLine(left, frame.top, left, frame.bottom, guidePaint);
            canvas.drawLine(frame.left, top, frame.right, top, guidePaint);
        }

        canvas.restore();
    }

    @Override
    public CropIwaShapeMask createMask() {
        return new CircleMask();
    }

    public static final class CircleMask implements CropIwaShapeMask {

        @Override
        public Bitmap applyMaskTo(Bitmap resultBitmap) {
            resultBitmap.setHasAlpha(true);

            Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            RectF bounds = new RectF(0, 0, resultBitmap.getWidth(), resultBitmap.getHeight());

            Path clipPath = new Path();
            // The rectangle and the oval wind in opposite directions. Under the default winding
            // fill the inside of the ellipse cancels out, so only the corners are cleared.
            clipPath.addRect(bounds, Path.Direction.CW);
            clipPath.addOval(bounds, Path.Direction.CCW);

            Canvas canvas = new Canvas(resultBitmap);
            canvas.drawPath(clipPath, clearPaint);
            return resultBitmap;
        }
    }
}
