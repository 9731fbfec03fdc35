/*
 * Wires a CropScanActivity to views found under source: the constructor fills the activity's view
 * fields, and unbind later empties them so the activity stops holding the views.
 */
package com.cyveria.qrcode.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.steelkiwi.cropiwa.CropIwaView;
import com.cyveria.qrcode.view.ToolbarView;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public class CropScanActivity_ViewBinding implements Unbinder {
  public CropScanActivity target;

  public CropScanActivity_ViewBinding(CropScanActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the ID is missing or the view has the wrong
    // type, so binding fails at once.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.rm, "field 'mToolbar'", ToolbarView.class);
    target.mCropView = Utils.findRequiredViewAsType(source, R.id.fi, "field 'mCropView'", CropIwaView.class);
  }

  @Override
  public void unbind() {
    CropScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCropView = null;
  }
}
