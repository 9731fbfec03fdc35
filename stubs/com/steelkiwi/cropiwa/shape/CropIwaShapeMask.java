package com.steelkiwi.cropiwa.shape;

import android.graphics.Bitmap;

/**
 * Stand-in for CropIwa's mask (com.steelkiwi:cropiwa, not served here): shapes the cropped
 * bitmap.
 */
public interface CropIwaShapeMask {
    Bitmap applyMaskTo(Bitmap resultBitmap);
}
