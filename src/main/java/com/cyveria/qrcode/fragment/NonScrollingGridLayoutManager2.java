package com.cyveria.qrcode.fragment;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Three-column grid that never scrolls vertically (the create tab scrolls as a whole).
 */
public final class NonScrollingGridLayoutManager2 extends GridLayoutManager {
    public NonScrollingGridLayoutManager2(final Context context) {
        super(context, 3);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }

}
