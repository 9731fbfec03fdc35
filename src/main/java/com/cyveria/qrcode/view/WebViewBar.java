/*
 * Draws a loading bar in the accent colour whose filled width follows a progress value on a 0..400
 * scale. setProgress stores the value, sets visibility and requests a redraw, and onDraw paints
 * the fill.
 */
package com.cyveria.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

/**
 * The web page's loading bar: fills from the left on a 0..400 scale and hides once full.
 */
public class WebViewBar extends View {

    public int mProgress = 0;

    private final Paint paint = new Paint();

    public WebViewBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public void setProgress(int progress) {
        mProgress = progress;
        // At 400 or more the bar becomes GONE and takes no layout space; any lower value makes it
        // visible again.
        setVisibility(progress >= 400 ? GONE : VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fill grows linearly from the left edge: progress 100 on an 800px-wide view fills 800
        // * 100 / 400f = 200px.
        canvas.drawRect(0, 0, getWidth() * mProgress / 400f, getHeight(), paint);
    }
}
