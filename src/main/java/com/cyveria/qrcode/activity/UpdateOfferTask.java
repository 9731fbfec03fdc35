package com.cyveria.qrcode.activity;

import com.cyveria.qrcode.constant.Constants;

import app.util.AppDialogs;
import src.storage.LocalDataSourceImpl;

/**
 * Main screen timer: offers the update that remote config asks for (need_update), at most once a
 * day (last_promoted, written by the dialog).
 */
public final class UpdateOfferTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public UpdateOfferTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (Constants.getNeedUpdatePro(activity) != 1L || activity.isFinishing()) {
            return;
        }
        long last = LocalDataSourceImpl.getInstance().getLong(Constants.UPDATE_PROMOTEED);
        if (System.currentTimeMillis() - last < Constants.PALM_UPDATE_GAP) {
            return;
        }
        AppDialogs.INSTANCE.showUpdateDialog(activity, Constants.updateLevel(activity),
                Constants.getUpdateTitle(activity), Constants.getUpdateContent(activity),
                Constants.getUpdateAction(activity), new MainUpdateCallback(activity), Constants.getUpdateLink(activity));
    }
}
