package app.ui.listener;

import com.cyveria.qrcode.activity.ResultActivity;
import com.cyveria.qrcode.model.History;
import com.cyveria.qrcode.utils.EventBus.EventUtils;

import java.util.Collections;

import app.database.DatabaseHolder;

/**
 * Writes the result screen's favourite state to the history store (a record not stored yet is
 * inserted), then tells the history (1005) and favourite (1007) lists. Runs in the background.
 */
public final class FavoriteUpdateRunnable implements Runnable {

    public final ResultActivity activity;

    public FavoriteUpdateRunnable(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        History history = activity.history;
        if (history.getId() == 0) {
            history.setId(DatabaseHolder.getInstance().historyDao.insertHistory(history).getResult());
        } else {
            DatabaseHolder.getInstance().dataSource.updateHistories(Collections.singletonList(history)).execute();
        }
        EventUtils.post(1005);
        EventUtils.post(1007);
    }
}
