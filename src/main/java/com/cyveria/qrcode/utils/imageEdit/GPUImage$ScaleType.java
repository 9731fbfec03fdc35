/*
 * Fit modes the renderer reads: crop the texture window, or shrink the drawn quad.
 */
package com.cyveria.qrcode.utils.imageEdit;

public enum GPUImage$ScaleType {
    CENTER_INSIDE,
    CENTER_CROP
}
