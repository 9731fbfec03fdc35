package com.cyveria.qrcode.fragment;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Three-column grid; f() is overridden to always return false.
 */
public final class NonScrollingGridLayoutManager2 extends GridLayoutManager {
    public NonScrollingGridLayoutManager2(final Context context) {
        super(context, 3);
    }

    @Override
    public final boolean f() {
        return false;
    }

}
