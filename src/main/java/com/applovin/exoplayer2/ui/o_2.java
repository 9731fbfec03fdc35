package com.applovin.exoplayer2.ui;

import com.cyveria.qrcode.App;
import com.cyveria.qrcode.activity.CreateResultActivity;
import com.cyveria.qrcode.model.History;
import com.cyveria.qrcode.utils.EventBus.EventUtils;

import java.util.Collections;

import app.database.DatabaseHolder;

/**
 * The created-code screen's favourite write (CreateResultActivity.favUpdateRunnable): stores the
 * record's favourite flag off the main thread, then tells the generated and favourite lists.
 */
public final class o_2 implements Runnable {

    public final Object target;
    public final int kind;

    public o_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        final History history = ((CreateResultActivity) target).history;
        if (history == null) {
            return;
        }
        App.runInBackground(new Runnable() {
            @Override
            public void run() {
                DatabaseHolder.getInstance().dataSource.updateHistories(Collections.singletonList(history)).execute();
                EventUtils.post(1006);
                EventUtils.post(1008);
            }
        });
    }
}
