package task;

import com.cyveria.qrcode.activity.CreateResultActivity;
import com.cyveria.qrcode.utils.EventBus.EventUtils;

import app.database.DatabaseHolder;

/**
 * Run in the background once the created-code screen is set up: stores a newly created code as
 * generated history, writes its id back and tells the generated list (1006).
 */
public final class CreateResultTask implements Runnable {

    public final CreateResultActivity activity;
    public final int kind;

    public CreateResultTask(CreateResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (activity.getNeedInsert()) {
            final Long id = DatabaseHolder.getInstance().historyDao.insertHistory(activity.history).getResult();
            activity.history.setId(id);
            EventUtils.post(1006);
        }
    }
}
