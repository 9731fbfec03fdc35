/*
 * Stores five views found under source in a CreateFragment's fields and sets them back to null in
 * unbind, so the fragment holds no views from this source afterward.
 */
package com.cyveria.qrcode.fragment;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveria.qrcode.view.ToolbarView;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public class CreateFragment_ViewBinding implements Unbinder {
  public CreateFragment target;

  public CreateFragment_ViewBinding(CreateFragment target, View source) {
    this.target = target;

    // statusbarHolder uses the untyped lookup and is kept as a plain View; the other four are
    // checked against their declared classes.
    target.statusbarHolder = Utils.findRequiredView(source, R.id.qe, "field 'statusbarHolder'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.rm, "field 'toolbar'", ToolbarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.nh, "field 'recyclerView'", RecyclerView.class);
    target.recyclerSocial = Utils.findRequiredViewAsType(source, R.id.ng, "field 'recyclerSocial'", RecyclerView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.d6, "field 'adContainer'", CardView.class);
  }

  @Override
  public void unbind() {
    CreateFragment target = this.target;
    // Unbinding twice throws, because this.target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusbarHolder = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.recyclerSocial = null;
    target.adContainer = null;
  }
}
