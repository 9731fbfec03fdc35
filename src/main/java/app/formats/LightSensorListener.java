/*
 * Passes ambient light readings to the capture helper, reached through the settings callback,
 * which must be a CameraSettingsAdapter.
 */
package app.formats;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.cyveria.qrcode.App;

import camera.CameraManager;

public final class LightSensorListener implements SensorEventListener {

	public CameraManager.CameraSettingsCallback callback;
	public Sensor lightSensor;

	public LightSensorListener(CameraManager.CameraSettingsCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (this.callback != null) {
			float f = event.values[0];
			CameraSettingsAdapter callback = (CameraSettingsAdapter) this.callback;
			// A reading of 40 or below, while focusing is false, sets focusing and queues a
			// FocusResetTask for 3 s later. The flag stops further dark readings from queuing more
			// tasks.
			if (f <= 40.0f && !callback.captureHelper.focusing) {
				callback.captureHelper.focusing = true;
				App.mainHandler.postDelayed(new FocusResetTask(callback), 3000);
			}
			// Every reading is stored, whether dark or not.
			callback.captureHelper.focusDistance = f;
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {}

}
