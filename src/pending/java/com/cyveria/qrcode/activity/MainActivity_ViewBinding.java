/*
 * Fills a MainActivity's content frame and bottom bar fields from source when constructed, and
 * nulls them in unbind; the binding keeps its target only until unbind runs.
 */
package com.cyveria.qrcode.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveria.qrcode.view.BottomBarExt;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mContentFrame = Utils.findRequiredViewAsType(source, R.id.fa, "field 'mContentFrame'", FrameLayout.class);
    target.mBottomNavigation = Utils.findRequiredViewAsType(source, R.id.e4, "field 'mBottomNavigation'", BottomBarExt.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The target is cleared before the fields, so calling unbind twice throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentFrame = null;
    target.mBottomNavigation = null;
  }
}
