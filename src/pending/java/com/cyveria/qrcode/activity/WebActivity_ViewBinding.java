/*
 * Attaches click handlers, not fields, to a WebActivity: three views under source route taps to
 * the activity's onClick, and the binding keeps each view so unbind can detach its listener.
 */
package com.cyveria.qrcode.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public class WebActivity_ViewBinding implements Unbinder {
  public WebActivity target;
  public View clickViewRn;
  public View clickViewGj;
  public View clickViewRr;

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rn, "method 'onClick'");
    clickViewRn = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is re-enabled
    // on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.gj, "method 'onClick'");
    clickViewGj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rr, "method 'onClick'");
    clickViewRr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Here target is the field; the constructor parameter is out of scope.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners hold the constructor's target parameter, not the field, so they must be
    // removed from the views to let go of the activity.
    clickViewRn.setOnClickListener(null);
    clickViewRn = null;
    clickViewGj.setOnClickListener(null);
    clickViewGj = null;
    clickViewRr.setOnClickListener(null);
    clickViewRr = null;
  }
}
