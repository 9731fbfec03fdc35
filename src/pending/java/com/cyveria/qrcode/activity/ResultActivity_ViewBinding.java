/*
 * Binds twelve views of a ResultActivity's layout to its fields in one pass and releases them in
 * unbind. The constructor must run after the layout exists under source, because every lookup is
 * required. The fields then stay valid until unbind sets each back to null, after which the
 * binding cannot be reused.
 */
package com.cyveria.qrcode.activity;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveria.qrcode.view.ToolbarView;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public class ResultActivity_ViewBinding implements Unbinder {
  public ResultActivity target;

  public ResultActivity_ViewBinding(ResultActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.rm, "field 'mToolbar'", ToolbarView.class);
    // mAdLoading is looked up without a type, so it is stored as a plain View and no cast check
    // applies.
    target.mAdLoading = Utils.findRequiredView(source, R.id.k6, "field 'mAdLoading'");
    target.mResultTypeImg = Utils.findRequiredViewAsType(source, R.id.ny, "field 'mResultTypeImg'", ImageView.class);
    target.mResultTypeTitle = Utils.findRequiredViewAsType(source, R.id.o0, "field 'mResultTypeTitle'", TextView.class);
    target.mResultTypeTime = Utils.findRequiredViewAsType(source, R.id.nz, "field 'mResultTypeTime'", TextView.class);
    target.mResultTypeFavorite = Utils.findRequiredViewAsType(source, R.id.nx, "field 'mResultTypeFavorite'", ImageView.class);
    target.mResultContent = Utils.findRequiredViewAsType(source, R.id.nv, "field 'mResultContent'", LinearLayout.class);
    target.mResultBtn = Utils.findRequiredViewAsType(source, R.id.nu, "field 'mResultBtn'", GridLayout.class);
    target.mResultViewcode = Utils.findRequiredViewAsType(source, R.id.o1, "field 'mResultViewcode'", CardView.class);
    target.mResultViewcodeImg = Utils.findRequiredViewAsType(source, R.id.o2, "field 'mResultViewcodeImg'", ImageView.class);
    target.mResultViewcodeText = Utils.findRequiredViewAsType(source, R.id.o3, "field 'mResultViewcodeText'", TextView.class);
    target.mResultAdContainer = Utils.findRequiredViewAsType(source, R.id.nt, "field 'mResultAdContainer'", CardView.class);
  }

  @Override
  public void unbind() {
    // Copying the field to a local lets the null check and the clearing below use one reference,
    // and nulling this.target first makes a repeated unbind throw.
    ResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a field added there must also be nulled
    // here or the activity keeps the old view.
    target.mToolbar = null;
    target.mAdLoading = null;
    target.mResultTypeImg = null;
    target.mResultTypeTitle = null;
    target.mResultTypeTime = null;
    target.mResultTypeFavorite = null;
    target.mResultContent = null;
    target.mResultBtn = null;
    target.mResultViewcode = null;
    target.mResultViewcodeImg = null;
    target.mResultViewcodeText = null;
    target.mResultAdContainer = null;
  }
}
