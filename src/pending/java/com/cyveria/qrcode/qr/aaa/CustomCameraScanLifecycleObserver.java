/*
 * Watches the lifecycle of the owner of a CustomCameraScan. When an event's target state is
 * CREATED (ON_CREATE, or ON_STOP on the way down), it reports flash as off. It also passes the
 * camera's current zoom ratio to the zoom callback. Each callback is skipped when null.
 */
package com.cyveria.qrcode.qr.aaa;

import camera.ZoomState;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class CustomCameraScanLifecycleObserver implements LifecycleEventObserver {

    private final CustomCameraScan scan;

    CustomCameraScanLifecycleObserver(CustomCameraScan scan) {
        this.scan = scan;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event.getTargetState() == Lifecycle.State.CREATED) {
            if (scan.flashCallback != null) {
                scan.flashCallback.onFlashChanged(false);
            }

            if (scan.zoomCallback != null) {
                if (scan.camera != null) {
                    // The zoom LiveData can still hold null before the camera is bound, so the
                    // ratio is read only once a value exists.
                    if (scan.camera.getCameraInfo().getZoomState().getValue() != null) {
                        float zoomRatio = ((ZoomState) scan.camera.getCameraInfo().getZoomState().getValue()).getZoomRatio();
                        scan.zoomCallback.onZoomChanged(zoomRatio);
                    }
                }
            }
        }
    }
}
