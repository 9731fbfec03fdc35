/*
 * Posts event 1009 through EventUtils when HistoryScanFragment's empty-state button is clicked.
 */
package com.cyveria.qrcode.fragment;

import android.view.View;

import com.cyveria.qrcode.utils.EventBus.EventUtils;

public final class ScanEmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        EventUtils.post(1009);
    }
}
