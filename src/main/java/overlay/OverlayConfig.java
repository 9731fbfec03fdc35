package overlay;

import android.graphics.Color;

/**
 * Colours and stroke widths of the crop overlay that the crop shapes paint with.
 */
public final class OverlayConfig {
    public boolean drawRectOutline = true;
    public float outlineStrokeWidth = 3f;
    public float overlayStrokeWidth = 1f;
    public float lineStrokeWidth = 1f;
    public int outlineColor = Color.WHITE;
    public int overlayColor = 0x99000000;
    public int guideColor = 0x80FFFFFF;
    public int gridColor = 0x80FFFFFF;
}
