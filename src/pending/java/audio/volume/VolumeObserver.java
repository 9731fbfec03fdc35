/*
 * On each content change, reads the music-stream volume as a fraction of its maximum. When that
 * fraction differs from the last one seen, it stores it on the target and forwards it to the
 * volume listener of every session in the registry. The target must actually be a DialogParams,
 * whose registry defaults to the shared ActiveSessionRegistry.
 */
package audio.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import com.android.billingclient.api.f0_2;

import adsession.AdSession;

import adregistry.ActiveSessionRegistry;
import adregistry.DialogParams;

import java.util.Objects;

public final class VolumeObserver extends ContentObserver {

    public final Context context;
    public final AudioManager audioManager;
    public final f0_2 sink;
    /**
     * Starts at 0, so a first change that reads 0 is not forwarded.
     */
    public float lastVolume;
    public final AmbientLightManager target;

    public VolumeObserver(Handler handler, Context context, f0_2 sink, AmbientLightManager target) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) this.context.getSystemService("audio");
        this.sink = sink;
        this.target = target;
    }

    /**
     * Stream 3 is AudioManager.STREAM_MUSIC. For example, 7 of 15 gives about 0.467, and a zero
     * volume or zero maximum gives 0.
     */
    public float readVolume() {
        int volume = this.audioManager.getStreamVolume(3);
        int maxVolume = this.audioManager.getStreamMaxVolume(3);
        // Throws NullPointerException when sink is null.
        Objects.requireNonNull(this.sink);
        if (maxVolume > 0 && volume > 0) {
            float soundVolume = ((float) volume) / ((float) maxVolume);
            // Clamped to 1 in case the reported volume exceeds the maximum.
            if (soundVolume > 1.0f) {
                return 1.0f;
            }
            return soundVolume;
        }
        return 0.0f;
    }

    @Override // android.database.ContentObserver
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float volume = readVolume();
        // Exact float comparison: repeated callbacks at the same level are dropped.
        if (volume != this.lastVolume) {
            this.lastVolume = volume;
            applyVolume();
        }
    }

    public void applyVolume() {
        AmbientLightManager ambientLightManager = this.target;
        float volume = this.lastVolume;
        // Throws ClassCastException if target is not a DialogParams.
        DialogParams session = (DialogParams) ambientLightManager;
        session.volume = volume;
        // The registry is filled lazily from the shared instance on first use.
        if (session.registry == null) {
            session.registry = ActiveSessionRegistry.instance;
        }
        for (AdSession adSession : session.registry.getSessions()) {
            adSession.listener.onVolumeChanged(volume);
        }
    }
}
