/*
 * Delivers a scan result after a delay. The owner's result callback gets the result first. Only if
 * there is no callback, or it returns false, is the text set as SCAN_RESULT with RESULT_OK and the
 * owner's activity finished.
 */
package app.formats;

import android.content.Intent;

import com.google.zxing.Result;

import capture.ResultCallback;

public final class DelayedResultPost implements Runnable {
    public final CaptureHelper owner;
    
    public final Result result;
    
    public final String text;
    
    @Override
    public final void run() {
        CaptureHelper owner = this.owner;
        Result result = this.result;
        String text = this.text;
        ResultCallback settings = owner.settings;
        if ((settings == null) || !settings.onResultCallback(result)) {
            Intent intent = new Intent();
            intent.putExtra("SCAN_RESULT", text);
            owner.activity.setResult(-1, intent);
            owner.activity.finish();
        }
    }
    
    public DelayedResultPost(CaptureHelper owner , Result result , String text) {
        this.owner = owner;
        this.result = result;
        this.text = text;
    }
}
