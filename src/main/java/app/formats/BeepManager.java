/*
 * Plays a short, quiet beep from a raw resource and records whether to vibrate, based on shared
 * preferences and the ringer mode. The constructor calls updateSettings, which reads both flags
 * and builds the MediaPlayer only when beeping is on. close releases the player, and onError tears
 * it down and rebuilds it. Other classes read the flags and the player while holding this object's
 * lock.
 */
package app.formats;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import com.cyveria.qrcode.App;

import java.io.Closeable;
import java.io.IOException;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class BeepManager implements MediaPlayer.OnErrorListener, Closeable {
	public boolean playBeep;
	public boolean vibrate;
	public final Activity activity;
	public MediaPlayer player;

	public BeepManager(Activity activity2) {
		activity = activity2;
		player = null;
		updateSettings();
	}

	/**
	 * Returns a prepared, non-looping player on the music stream at 10% volume. If loading or
	 * preparing fails, it releases the half-built player and returns null.
	 */
	public final MediaPlayer createPlayer(Context context) {
		MediaPlayer mediaPlayer = new MediaPlayer();
		try {
			AssetFileDescriptor openRawResourceFd = context.getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(openRawResourceFd.getFileDescriptor(), openRawResourceFd.getStartOffset(), openRawResourceFd.getLength());
				mediaPlayer.setOnErrorListener(this);
				mediaPlayer.setAudioStreamType(3);
				mediaPlayer.setLooping(false);
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			} catch (Throwable th) {
				if (openRawResourceFd != null) {
					try {
						openRawResourceFd.close();
					} catch (Throwable th2) {
						th.addSuppressed(th2);
					}
				}
				throw th;
			}
			openRawResourceFd.close();
			return mediaPlayer;
		} catch (IOException | RuntimeException unused) {
			mediaPlayer.release();
			return null;
		}
	}

	public synchronized void close() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	public synchronized void updateSettings() {
		SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
		Context context = App.instance;
		boolean z = defaultSharedPreferences.getBoolean("preferences_play_beep", true);
		// Beeping needs both the preference (default on) and a normal ringer mode, so a silent or
		// vibrate ringer turns it off.
		if (z && ((AudioManager) context.getSystemService("audio")).getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			z = false;
		}
		playBeep = z;
		vibrate = defaultSharedPreferences.getBoolean("preferences_vibrate", false);
		// A player is created only when none exists, and turning beeping off later does not
		// release an existing one.
		if (playBeep && player == null) {
			activity.setVolumeControlStream(3);
			player = createPlayer(App.instance);
		}
	}

	public synchronized boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
		// Error code 100 is only acknowledged. Any other code releases the player and runs
		// updateSettings, which recreates the player if beeping is still enabled; returning true
		// marks the error as handled.
		if (i != 100) {
			close();
			updateSettings();
		} else {
			return true;
		}
		return true;
	}
}
