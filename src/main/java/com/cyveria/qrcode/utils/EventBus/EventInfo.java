/*
 * Immutable carrier posted on the event bus: an integer id plus an optional message, object and
 * Bundle. Each may be null and is returned exactly as it was passed in.
 */
package com.cyveria.qrcode.utils.EventBus;

import android.os.Bundle;

public class EventInfo {
    private int id;
    private String msg;
    private Object obj;
    private Bundle bundle;
    public EventInfo(int id, String msg, Object obj, Bundle bundle){
        this.id = id;
        this.msg = msg;
        this.obj = obj;
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public int getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public Object getObj() {
        return obj;
    }
}
