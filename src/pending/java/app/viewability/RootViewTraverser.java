/*
 * Starts a viewability walk from the top. It gathers the root views of active ad sessions whose ad
 * view is visible, orders them by z order, and hands each root, with the delegate traverser, to
 * the traversal handler. The view and orderByZ arguments of traverse are not read. describeView
 * returns a zero-sized rectangle carrying only a noOutputDevice flag, derived from the device
 * category and the probed output-device status.
 */
package app.viewability;

import android.view.View;
import android.view.ViewParent;

import com.iab.omid.library.pubnativenet.adsession.DeviceCategory;
import com.iab.omid.library.pubnativenet.adsession.OutputDeviceStatus;

import device.DeviceInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;

import ui.colors.MiscUtils;

import omidutils.OutputDeviceStates;
import omidutils.ViewJsonFactory;
import omidutils.ViewZOrder;

import org.json.JSONException;
import org.json.JSONObject;

import registry.ActiveSessionRegistry;

import sessions.AdSession;

import walker.TraversalHandler;

public final class RootViewTraverser implements ViewTraverser {
    /**
     * Traverser passed along with each root view to the traversal handler.
     */
    public final ViewTraverser delegate;

    @Override // app.viewability.ViewTraverser
    public final void traverse(View view, JSONObject state, Traversal traversal, boolean orderByZ, boolean inheritedFlag) {
        ArrayList<View> rootViews = new ArrayList<>();
        ActiveSessionRegistry activeSessionRegistry = ActiveSessionRegistry.INSTANCE;
        // With no registry instance the list stays empty and traverse visits nothing.
        if (activeSessionRegistry != null) {
            Collection<AdSession> activeSessions = activeSessionRegistry.getActiveSessions();
            // Keyed by identity, so several sessions in one window add that root only once; the
            // capacity grows with the session count.
            IdentityHashMap<View, View> seenRoots = new IdentityHashMap<>((activeSessions.size() * 2) + 3);
            for (AdSession adSession : activeSessions) {
                View adView = adSession.getAdView();
                if (adView != null) {
                    // Visible only when attached, shown and no view up the parent chain is fully transparent
                    boolean visible = false;
                    if (adView.isAttachedToWindow() && adView.isShown()) {
                        View current = adView;
                        while (true) {
                            // Walking past the topmost View, whose parent is not a View, means no
                            // ancestor was fully transparent.
                            if (current == null) {
                                visible = true;
                                break;
                            }
                            if (current.getAlpha() == 0.0f) {
                                break;
                            }
                            ViewParent parent = current.getParent();
                            current = parent instanceof View ? (View) parent : null;
                        }
                    }
                    if (visible) {
                        View rootView = adView.getRootView();
                        if (rootView != null && !seenRoots.containsKey(rootView)) {
                            seenRoots.put(rootView, rootView);
                            float zOrder = ViewZOrder.getZOrder(rootView);
                            int size = rootViews.size();
                            // Keep the root views sorted by ascending z order
                            while (size > 0 && ViewZOrder.getZOrder(rootViews.get(size - 1)) > zOrder) {
                                size--;
                            }
                            rootViews.add(size, rootView);
                        }
                    }
                }
            }
        }
        for (View rootView : rootViews) {
            ((TraversalHandler) traversal).traverse(rootView, this.delegate, state, inheritedFlag);
        }
    }

    @Override // app.viewability.ViewTraverser
    public final JSONObject describeView(View view) {
        boolean noOutputDevice = false;
        JSONObject json = ViewJsonFactory.create(0, 0, 0, 0);
        OutputDeviceStatus probedStatus = OutputDeviceStates.status;
        // The probed status is used only on a CTV device; every other category counts as UNKNOWN,
        // which leaves the flag false.
        OutputDeviceStatus outputDeviceStatus = DeviceInfo.getDeviceCategory() != DeviceCategory.CTV ? OutputDeviceStatus.UNKNOWN : OutputDeviceStates.status;
        switch (outputDeviceStatus) {
            case NOT_DETECTED:
                noOutputDevice = true;
                break;
            default:
                break;
        }
        try {
            json.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {
            MiscUtils.logError("Error with setting output device status", e);
        }
        return json;
    }

    public RootViewTraverser(ViewTraverser delegate) {
        this.delegate = delegate;
    }
}
