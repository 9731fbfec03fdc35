/*
 * Posts EventInfo objects on the default greenrobot EventBus. Every shorter post overload forwards
 * to the four-argument one with null for the parts it lacks, so subscribers always receive an
 * EventInfo and must null-check msg, obj and bundle themselves.
 */
package com.cyveria.qrcode.utils.EventBus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import de.greenrobot.event.EventBus;

public class EventUtils {
    public static void post(int id) {
        post(id, null, null, null);
    }

    public static void post(int id, Bundle bundle) {
        post(id, null, null, bundle);
    }

    public static void post(int id, Object obj) {
        post(id, null, obj, null);
    }

    public static void post(int id, String msg) {
        post(id, msg, null, null);
    }

    public static void post(int id, String msg, Object obj) {
        post(id, msg, obj, null);
    }

    public static void post(int id, String msg, Bundle bundle) {
        post(id, msg, null, bundle);
    }

    public static void post(int id, String msg, Object obj, Bundle bundle) {
        // Declared final so the anonymous Runnable can capture it; the same instance is delivered
        // whether the post is immediate or deferred.
        final EventInfo info = new EventInfo(id, msg, obj, bundle);
        // The bus calls onEvent on the posting thread and subscribers touch views, so a post from
        // a worker thread is handed to the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            EventBus.getDefault().post(info);
        } else {
            // A post from a worker thread is delivered on a later main-loop pass, after this
            // method has already returned to the caller.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(info);
                }
            });
        }
    }
}
