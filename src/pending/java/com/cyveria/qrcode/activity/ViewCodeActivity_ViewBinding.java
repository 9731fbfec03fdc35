/*
 * Binds a ViewCodeActivity's eleven view fields from source and clears them in unbind. Lookups run
 * in order and each one is required, so a layout missing any of these IDs stops construction at
 * that field with an IllegalStateException naming it.
 */
package com.cyveria.qrcode.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveria.qrcode.view.ToolbarView;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public class ViewCodeActivity_ViewBinding implements Unbinder {
  public ViewCodeActivity target;

  public ViewCodeActivity_ViewBinding(ViewCodeActivity target, View source) {
    this.target = target;

    // The quoted field name is used only to build the error message when the lookup fails.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.rm, "field 'mToolbar'", ToolbarView.class);
    target.mViewcodeTypeImg = Utils.findRequiredViewAsType(source, R.id.ta, "field 'mViewcodeTypeImg'", ImageView.class);
    target.mViewcodeTypeTitle = Utils.findRequiredViewAsType(source, R.id.tc, "field 'mViewcodeTypeTitle'", TextView.class);
    target.mViewcodeTypeSubtitle = Utils.findRequiredViewAsType(source, R.id.tb, "field 'mViewcodeTypeSubtitle'", TextView.class);
    target.mViewcodeImgContent = Utils.findRequiredViewAsType(source, R.id.t8, "field 'mViewcodeImgContent'", ImageView.class);
    // Both button rows are typed as LinearLayout; if the layout gives either ID a different view
    // class, the typed lookup throws rather than returning a mis-cast view.
    target.mViewcodeBtn = Utils.findRequiredViewAsType(source, R.id.t3, "field 'mViewcodeBtn'", LinearLayout.class);
    target.mViewcodeBtnDecorate = Utils.findRequiredViewAsType(source, R.id.t4, "field 'mViewcodeBtnDecorate'", LinearLayout.class);
    target.mViewcodeImgCard = Utils.findRequiredViewAsType(source, R.id.t7, "field 'mViewcodeImgCard'", CardView.class);
    target.mViewcodeTextContent = Utils.findRequiredViewAsType(source, R.id.t_, "field 'mViewcodeTextContent'", TextView.class);
    target.mViewcodeContentsCard = Utils.findRequiredViewAsType(source, R.id.t5, "field 'mViewcodeContentsCard'", CardView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.d6, "field 'adContainer'", CardView.class);
  }

  @Override
  public void unbind() {
    ViewCodeActivity target = this.target;
    // A binding that was already unbound has a null target, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The clearing list mirrors the constructor's assignments one for one.
    target.mToolbar = null;
    target.mViewcodeTypeImg = null;
    target.mViewcodeTypeTitle = null;
    target.mViewcodeTypeSubtitle = null;
    target.mViewcodeImgContent = null;
    target.mViewcodeBtn = null;
    target.mViewcodeBtnDecorate = null;
    target.mViewcodeImgCard = null;
    target.mViewcodeTextContent = null;
    target.mViewcodeContentsCard = null;
    target.adContainer = null;
  }
}
