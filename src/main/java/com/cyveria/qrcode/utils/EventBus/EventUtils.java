package com.cyveria.qrcode.utils.EventBus;

import android.os.Bundle;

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

    /**
     * Every overload ends here. Slots a caller leaves out are passed as null, so subscribers must
     * null-check msg, obj and bundle.
     */
    public static void post(int id, String msg, Object obj, Bundle bundle) {
        EventBus.getDefault().post(
                new EventInfo(id, msg, obj, bundle)
        );
    }
}
