package app.formats;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.cyveria.qrcode.App;

/**
 * Closes the scanning activity after five minutes without a scan while the device runs on
 * battery. Plugging in stops the countdown; each scan (onActivity) restarts it.
 */
public final class BatteryMonitor {
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
    public final Context context;
    public final BroadcastReceiver batteryReceiver;
    public boolean registered;
    private boolean onBattery = true;
    private final Runnable finishTask;

    public BatteryMonitor(final Activity activity) {
        context = activity;
        finishTask = activity::finish;
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                onBattery = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) <= 0;
                restart();
            }
        };
    }

    public synchronized void restart() {
        cancel();
        if (onBattery) {
            App.mainHandler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
        }
    }

    public synchronized void cancel() {
        App.mainHandler.removeCallbacks(finishTask);
    }

    public void onActivity() {
        restart();
    }
}
