/*
 * For a newly scanned result only, inserts the activity's history row, writes the returned id back
 * onto that history object and posts event 1005. For any other result it does nothing.
 */
package app.ui.listener;

import com.cyveria.qrcode.activity.ResultActivity;
import com.cyveria.qrcode.utils.EventBus.EventUtils;

import app.database.DatabaseHolder;

public final class ResultSaveRunnable implements Runnable {

    public final ResultActivity activity;

    public ResultSaveRunnable(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.newlyScanned) {
            // getResult is cast straight to Long, so the insert's result must be a Long id.
            final Long id = (Long) DatabaseHolder.getInstance().historyDao.insertHistory(activity.history).getResult();
            activity.history.setId(id);
            EventUtils.post(1005);
        }
    }
}
