/*
 * Finds the settings screen's views inside a root view and stores each one in a field of a
 * SettingFragment, then clears those fields when asked. The constructor does every lookup at once,
 * so each listed id must exist in the layout passed as source. The unbind method nulls the same
 * fields and detaches the target. Binding must come before unbinding, and each instance can be
 * unbound only once.
 */
package com.cyveria.qrcode.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyveria.qrcode.view.ToolbarView;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind resets it to null; unbind checks for null here to catch a
   * repeated call.
   */
  public SettingFragment target;

  /**
   * Each lookup throws if its id is absent from source, and a typed lookup also throws if the view
   * is not of the given class; the quoted description names the field in the message. If one
   * lookup fails partway through, the fields assigned before it stay set.
   */
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // This is bound as a plain View with no type check, unlike the other layout rows, which must
    // be ConstraintLayouts; mStatusbarHolder below is bound the same way.
    target.mLayoutBilling = Utils.findRequiredView(source, R.id.e1, "field 'mLayoutBilling'");
    target.mLayoutBeep = Utils.findRequiredViewAsType(source, R.id.dy, "field 'mLayoutBeep'", ConstraintLayout.class);
    target.mLayoutVibrate = Utils.findRequiredViewAsType(source, R.id.sx, "field 'mLayoutVibrate'", ConstraintLayout.class);
    target.mLayoutWebsite = Utils.findRequiredViewAsType(source, R.id.ti, "field 'mLayoutWebsite'", ConstraintLayout.class);
    target.mLayoutClipboard = Utils.findRequiredViewAsType(source, R.id.f2, "field 'mLayoutClipboard'", ConstraintLayout.class);
    target.mLayoutLanguage = Utils.findRequiredViewAsType(source, R.id.jo, "field 'mLayoutLanguage'", ConstraintLayout.class);
    target.mLayoutStorage = Utils.findRequiredViewAsType(source, R.id.qg, "field 'mLayoutStorage'", ConstraintLayout.class);
    target.mLayoutFamily = Utils.findRequiredViewAsType(source, R.id.hb, "field 'mLayoutFamily'", ConstraintLayout.class);
    target.mLayoutRate = Utils.findRequiredViewAsType(source, R.id.nb, "field 'mLayoutRate'", ConstraintLayout.class);
    target.mLayoutFeedback = Utils.findRequiredViewAsType(source, R.id.hj, "field 'mLayoutFeedback'", ConstraintLayout.class);
    target.mLayoutPolicy = Utils.findRequiredViewAsType(source, R.id.mv, "field 'mLayoutPolicy'", ConstraintLayout.class);
    target.mLayoutDisclaimer = Utils.findRequiredViewAsType(source, R.id.g3, "field 'mLayoutDisclaimer'", ConstraintLayout.class);
    target.mLayoutShare = Utils.findRequiredViewAsType(source, R.id.po, "field 'mLayoutShare'", ConstraintLayout.class);
    // mTvVersion and mTvVersion2 come from two different ids, so the layout must contain both text
    // views.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.su, "field 'mTvVersion'", TextView.class);
    target.mTvVersion2 = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mTvVersion2'", TextView.class);
    target.mTvLanguage = Utils.findRequiredViewAsType(source, R.id.jq, "field 'mTvLanguage'", TextView.class);
    target.mCheckboxBeep = Utils.findRequiredViewAsType(source, R.id.dx, "field 'mCheckboxBeep'", CheckBox.class);
    target.mCheckboxVibrate = Utils.findRequiredViewAsType(source, R.id.sw, "field 'mCheckboxVibrate'", CheckBox.class);
    target.mCheckboxWebsite = Utils.findRequiredViewAsType(source, R.id.th, "field 'mCheckboxWebsite'", CheckBox.class);
    target.mCheckboxClipboard = Utils.findRequiredViewAsType(source, R.id.f1, "field 'mCheckboxClipboard'", CheckBox.class);
    target.mStatusbarHolder = Utils.findRequiredView(source, R.id.qe, "field 'mStatusbarHolder'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.rm, "field 'mToolbar'", ToolbarView.class);
    target.mLayoutRestore = Utils.findRequiredViewAsType(source, R.id.nr, "field 'mLayoutRestore'", ConstraintLayout.class);
    target.mLayoutFaq = Utils.findRequiredViewAsType(source, R.id.hd, "field 'mLayoutFaq'", ConstraintLayout.class);
  }

  /**
   * Drops every view reference the constructor assigned, so the fragment no longer holds them.
   */
  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor's assignments one for one; a field added there must also
    // be nulled here, or the fragment keeps that view after unbind.
    target.mLayoutBilling = null;
    target.mLayoutBeep = null;
    target.mLayoutVibrate = null;
    target.mLayoutWebsite = null;
    target.mLayoutClipboard = null;
    target.mLayoutLanguage = null;
    target.mLayoutStorage = null;
    target.mLayoutFamily = null;
    target.mLayoutRate = null;
    target.mLayoutFeedback = null;
    target.mLayoutPolicy = null;
    target.mLayoutDisclaimer = null;
    target.mLayoutShare = null;
    target.mTvVersion = null;
    target.mTvVersion2 = null;
    target.mTvLanguage = null;
    target.mCheckboxBeep = null;
    target.mCheckboxVibrate = null;
    target.mCheckboxWebsite = null;
    target.mCheckboxClipboard = null;
    target.mStatusbarHolder = null;
    target.mToolbar = null;
    target.mLayoutRestore = null;
    target.mLayoutFaq = null;
  }
}
