/*
 * Overlay view drawn on top of the camera preview. Its public fields are its inputs.
 * possibleResultPoints holds decoder points, added under that list's lock. focusX and focusY, in
 * screen coordinates, together with focusTime mark where and when a focus ring starts. onDraw
 * works out the frame from the current size on every pass.
 */
package com.cyveria.qrcode.qr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;

/**
 * Draws the scan frame over the camera preview (a square of 0.625 of the width, the rest dimmed),
 * the possible result points the decoder reports (relative to the centre), and a focus ring for a
 * second where the user tapped.
 */
public final class ViewfinderView extends View {
    private static final long FOCUS_SHOW_MS = 1000L;
    public boolean drawResultPoints = true;
    public final ArrayList<ResultPoint> possibleResultPoints = new ArrayList<>();
    public float focusX;
    public float focusY;
    public long focusTime;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] location = new int[2];

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // A centred square 0.625 of the width. At 1080 by 1920 this gives side 675, left 202.5 and
        // top 622.5.
        float side = width * 0.625f;
        float left = (width - side) / 2;
        float top = (height - side) / 2;
        paint.setStyle(Paint.Style.FILL);
        // Translucent black. The four bands cover the view around the frame without overlapping,
        // so the dimming is even.
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top + side, width, height, paint);
        canvas.drawRect(0, top, left, top + side, paint);
        canvas.drawRect(left + side, top, width, top + side, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, top, left + side, top + side, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.YELLOW);
        // Locked on the list, so points added from another thread cannot change it mid-draw.
        // Writers must lock the same list.
        synchronized (possibleResultPoints) {
            for (ResultPoint point : possibleResultPoints) {
                // Points are offsets from the view's centre, not view coordinates.
                canvas.drawCircle(width / 2f + point.getX(), height / 2f + point.getY(), 6, paint);
            }
        }
        // A focusTime of 0 gives a huge age, so no ring shows until it is set.
        long shown = System.currentTimeMillis() - focusTime;
        if (shown < FOCUS_SHOW_MS) {
            // The focus coordinates are screen coordinates. Subtracting the view's own screen
            // position makes them view-local.
            getLocationOnScreen(location);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(focusX - location[0], focusY - location[1], side / 8, paint);
            // Schedules a redraw for when the second ends, so the ring clears. For a tap 300 ms
            // ago, the redraw comes in 700 ms; shown is then at least 1000, so no ring is drawn
            // and nothing more is posted.
            postInvalidateDelayed(FOCUS_SHOW_MS - shown);
        }
    }
}
