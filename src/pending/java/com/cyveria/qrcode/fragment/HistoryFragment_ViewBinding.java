/*
 * Fills a HistoryFragment's four view fields from source and nulls them in unbind; it looks up the
 * same four IDs with the same types as FavoriteFragment's binding.
 */
package com.cyveria.qrcode.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cyveria.qrcode.view.ToolbarView;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  public HistoryFragment target;

  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    target.mStatusbarHolder = Utils.findRequiredView(source, R.id.qe, "field 'mStatusbarHolder'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.rm, "field 'mToolbar'", ToolbarView.class);
    // mTabLayout and mViewpager are required lookups, so a layout without R.id.qq or R.id.te fails
    // here with an IllegalStateException.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.qq, "field 'mTabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.te, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusbarHolder = null;
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewpager = null;
  }
}
