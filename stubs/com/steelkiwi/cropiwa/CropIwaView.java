/*
 * Shows an image fitted into the view, dims everything outside a crop frame drawn by the app's
 * crop shape, moves the frame on a drag inside it and resizes it on a drag near its lower right
 * corner. Unlike CropIwa, whose crop takes a save config and reports through a listener, crop()
 * here takes no argument and returns the masked bitmap at once.
 */
package com.steelkiwi.cropiwa;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

import crop.shape.CropShape;
import crop.shape.RectShape;
import overlay.OverlayConfig;

/**
 * Stand-in for CropIwa's crop view (com.steelkiwi:cropiwa, not served here). It shows an image
 * fitted into the view with a crop frame over it, drawn by the app's crop shape; a drag inside the
 * frame moves it, a drag from its lower right corner resizes it, and crop() returns the part of
 * the image under the frame.
 */
public class CropIwaView extends View {
    private static final float CORNER = 60f;
    private static final float MIN_SIZE = 80f;
    private final CropShape shape = new RectShape(new OverlayConfig());
    private final Paint dimPaint = new Paint();
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private Bitmap image;
    private float scale = 1f;
    private float lastX;
    private float lastY;
    private boolean resizing;

    public CropIwaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
    }

    public void setImageUri(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            image = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            image = null;
        }
        layoutImage();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutImage();
    }

    private void layoutImage() {
        if (image == null || getWidth() == 0) {
            return;
        }
        scale = Math.min((float) getWidth() / image.getWidth(), (float) getHeight() / image.getHeight());
        float w = image.getWidth() * scale;
        float h = image.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        frame.set(imageRect);
        frame.inset(w / 10, h / 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null) {
            return;
        }
        canvas.drawBitmap(image, null, imageRect, null);
        canvas.drawRect(0, 0, getWidth(), frame.top, dimPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, dimPaint);
        shape.clearArea(canvas, frame, shape.outlinePaint, shape.clearPaint);
        shape.drawGrid(canvas, frame, shape.guidePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            resizing = Math.abs(x - frame.right) < CORNER && Math.abs(y - frame.bottom) < CORNER;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = x - lastX;
            float dy = y - lastY;
            if (resizing) {
                frame.right = Math.max(frame.left + MIN_SIZE, Math.min(imageRect.right, frame.right + dx));
                frame.bottom = Math.max(frame.top + MIN_SIZE, Math.min(imageRect.bottom, frame.bottom + dy));
            } else {
                frame.offset(Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx)),
                        Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy)));
            }
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** The image under the crop frame, masked by the shape; null while no image is shown. */
    public Bitmap crop() {
        if (image == null) {
            return null;
        }
        int left = Math.max(0, (int) ((frame.left - imageRect.left) / scale));
        int top = Math.max(0, (int) ((frame.top - imageRect.top) / scale));
        int width = Math.max(1, Math.min(image.getWidth() - left, (int) (frame.width() / scale)));
        int height = Math.max(1, Math.min(image.getHeight() - top, (int) (frame.height() / scale)));
        return shape.createMask().applyMaskTo(Bitmap.createBitmap(image, left, top, width, height));
    }
}
