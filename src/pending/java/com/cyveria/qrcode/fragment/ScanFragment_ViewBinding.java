/*
 * Finds the scanner screen's views inside a root view and assigns them to a ScanFragment's fields,
 * including the camera SurfaceView, the ViewfinderView overlay, the zoom controls and an ad
 * container. The unbind method later nulls the same fields. Binding must come before unbinding,
 * and unbinding works only once per instance.
 */
package com.cyveria.qrcode.fragment;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveria.qrcode.qr.ViewfinderView;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public class ScanFragment_ViewBinding implements Unbinder {
  public ScanFragment target;

  /**
   * Every id must be present in source with the expected class, or the lookup throws with a
   * message naming the field. Fields assigned before a failing lookup stay set.
   */
  public ScanFragment_ViewBinding(ScanFragment target, View source) {
    this.target = target;

    target.mScanBottomGroup = Utils.findRequiredViewAsType(source, R.id.om, "field 'mScanBottomGroup'", ViewGroup.class);
    // This is bound as a plain View without a type check, as is mScanFlashDivider.
    target.mStatusbarHolder = Utils.findRequiredView(source, R.id.qe, "field 'mStatusbarHolder'");
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.qm, "field 'mSurfaceView'", SurfaceView.class);
    target.mViewfinderView = Utils.findRequiredViewAsType(source, R.id.td, "field 'mViewfinderView'", ViewfinderView.class);
    target.mScanFromImg = Utils.findRequiredViewAsType(source, R.id.os, "field 'mScanFromImg'", ViewGroup.class);
    target.mScanFlash = Utils.findRequiredViewAsType(source, R.id.op, "field 'mScanFlash'", ViewGroup.class);
    target.mScanFlashDivider = Utils.findRequiredView(source, R.id.oq, "field 'mScanFlashDivider'");
    target.mScanZoomOut = Utils.findRequiredViewAsType(source, R.id.oy, "field 'mScanZoomOut'", ImageView.class);
    // mScanFaq (a ViewGroup) and mScanFAQ (a TextView, bound last) are separate fields read from
    // different ids, so the layout must contain both.
    target.mScanFaq = Utils.findRequiredViewAsType(source, R.id.oo, "field 'mScanFaq'", ViewGroup.class);
    target.mScanSeekBar = Utils.findRequiredViewAsType(source, R.id.ov, "field 'mScanSeekBar'", SeekBar.class);
    target.mScanZoomIn = Utils.findRequiredViewAsType(source, R.id.ox, "field 'mScanZoomIn'", ImageView.class);
    target.mScanZoomGroup = Utils.findRequiredViewAsType(source, R.id.ow, "field 'mScanZoomGroup'", LinearLayout.class);
    target.mScanHint = Utils.findRequiredViewAsType(source, R.id.ot, "field 'mScanHint'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.d7, "field 'adContainer'", CardView.class);
    target.mScanFlashlight = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mScanFlashlight'", TextView.class);
    target.mScanGallery = Utils.findRequiredViewAsType(source, R.id.ol, "field 'mScanGallery'", TextView.class);
    target.mScanFAQ = Utils.findRequiredViewAsType(source, R.id.oj, "field 'mScanFAQ'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanFragment target = this.target;
    // A repeated unbind finds target null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor's assignments field for field; a binding added above
    // without a matching null here leaves that view referenced by the fragment after unbind.
    target.mScanBottomGroup = null;
    target.mStatusbarHolder = null;
    target.mSurfaceView = null;
    target.mViewfinderView = null;
    target.mScanFromImg = null;
    target.mScanFlash = null;
    target.mScanFlashDivider = null;
    target.mScanZoomOut = null;
    target.mScanFaq = null;
    target.mScanSeekBar = null;
    target.mScanZoomIn = null;
    target.mScanZoomGroup = null;
    target.mScanHint = null;
    target.adContainer = null;
    target.mScanFlashlight = null;
    target.mScanGallery = null;
    target.mScanFAQ = null;
  }
}
