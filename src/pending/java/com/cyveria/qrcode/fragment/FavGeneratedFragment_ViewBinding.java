/*
 * Binds a FavGeneratedFragment's list, refresh layout, empty-state layout and ad card from source
 * and clears them in unbind. The four IDs are the same ones FavScanFragment's binding looks up, so
 * both expect layouts carrying these IDs.
 */
package com.cyveria.qrcode.fragment;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveria.qrcode.view.EmptyLayout;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public class FavGeneratedFragment_ViewBinding implements Unbinder {
  public FavGeneratedFragment target;

  public FavGeneratedFragment_ViewBinding(FavGeneratedFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a layout lacking one of these IDs, or using another
    // view class for it, throws during construction.
    target.mHistoryRecyclerview = Utils.findRequiredViewAsType(source, R.id.is, "field 'mHistoryRecyclerview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.nk, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.gb, "field 'mEmptyLayout'", EmptyLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.d6, "field 'adContainer'", CardView.class);
  }

  @Override
  public void unbind() {
    FavGeneratedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryRecyclerview = null;
    target.mRefreshLayout = null;
    target.mEmptyLayout = null;
    target.adContainer = null;
  }
}
