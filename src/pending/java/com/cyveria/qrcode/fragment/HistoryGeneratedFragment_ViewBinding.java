/*
 * Binds five views of a HistoryGeneratedFragment from source and clears them in unbind. It looks
 * up the four IDs of the favorites list bindings plus R.id.gc, kept as a TextView in mEmptyBtn.
 */
package com.cyveria.qrcode.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveria.qrcode.view.EmptyLayout;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public class HistoryGeneratedFragment_ViewBinding implements Unbinder {
  public HistoryGeneratedFragment target;

  public HistoryGeneratedFragment_ViewBinding(HistoryGeneratedFragment target, View source) {
    this.target = target;

    // Lookups run in the listed order; the first missing or mistyped ID throws and leaves the
    // later fields unassigned.
    target.mHistoryRecyclerview = Utils.findRequiredViewAsType(source, R.id.is, "field 'mHistoryRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.nk, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.gb, "field 'mEmptyLayout'", EmptyLayout.class);
    target.mEmptyBtn = Utils.findRequiredViewAsType(source, R.id.gc, "field 'mEmptyBtn'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.d6, "field 'adContainer'", CardView.class);
  }

  @Override
  public void unbind() {
    HistoryGeneratedFragment target = this.target;
    // unbind works only once: the check throws once target has been cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields set above are reset here, matching the constructor.
    target.mHistoryRecyclerview = null;
    target.mRefreshLayout = null;
    target.mEmptyLayout = null;
    target.mEmptyBtn = null;
    target.adContainer = null;
  }
}
