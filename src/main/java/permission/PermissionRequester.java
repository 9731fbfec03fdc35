/*
 * Checks whether an activity already holds a set of permissions and, if not, drives a request
 * through the registry singleton. When every permission is held, the method calls
 * onFinished(false) and returns true. Otherwise it calls onRequestStarted and wraps the callback
 * in a PermissionRequest that maps a rationale to onRetry and a resolution to onFinished(true). It
 * registers that request and resolves each permission according to the API level. Every path that
 * starts a request returns false, and the callbacks arrive later on the main looper.
 */
package permission;

import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import theme.ThemeColors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class PermissionRequester {

    public interface PermissionCallback {

        void onRequestStarted();

        void onRetry();

        void onFinished(final boolean requestStarted);
    }

    public static boolean requestPermissions(final Activity requestingActivity, final String[] permissions, final PermissionCallback callback) {
        PermissionRegistry registry = PermissionRegistry.getInstance();
        boolean hasAllPermissions;
        synchronized (registry) {
            if (requestingActivity == null) {
                hasAllPermissions = false;
            } else {
                hasAllPermissions = true;
                for (String permission : permissions) {
                    // a permission the platform does not know counts as granted
                    if (ThemeColors.checkPermission(requestingActivity, permission) != 0 && registry.knownPermissions.contains(permission)) {
                        hasAllPermissions = false;
                    }
                }
            }
        }
    	// A null activity also lands here: onRequestStarted is called and a request object is
    	// built, but it is never registered or resolved, and the method returns false.
    	if (!hasAllPermissions) {
            if (callback != null) {
            	callback.onRequestStarted();
            }
            PermissionRegistry requestRegistry = PermissionRegistry.getInstance();
            PermissionRequest request = new PermissionRequest() {
            	
                @Override
                public final void onRationaleRequired() {
                    if (callback != null) {
                    	callback.onRetry();
                    }

                }

                @Override
                public final void onPermissionsResolved() {
                    if (callback != null) {
                    	callback.onFinished(true);
                    }
                }

            };
            synchronized (requestRegistry) {
                if (requestingActivity != null) {
                    synchronized (requestRegistry) {
                        synchronized (request) {
                            // The pending set must be filled before any resolvePermission call;
                            // otherwise the first granted result would find the set empty and
                            // report completion early.
                            Collections.addAll(request.pendingPermissions, permissions);
                        }
                        requestRegistry.callbacks.add(request);
                    }
                    // Below API 23 nothing is prompted, and each permission is resolved from its
                    // current check alone. If all are held, the last call posts the granted
                    // runnable; any missing one posts a rationale, which becomes onRetry.
                    if (Build.VERSION.SDK_INT < 23) {
                        for (String permission : permissions) {
                            if (!requestRegistry.knownPermissions.contains(permission)) {
                                request.resolvePermission(permission, 3);
                            } else
                            if (ThemeColors.checkPermission(requestingActivity, permission) != 0) {
                                request.resolvePermission(permission, 2);
                            } else {
                                request.resolvePermission(permission, 1);
                            }
                        }
                        synchronized (requestRegistry) {
                            // The request is dropped from callbacks because it has been fully
                            // handled and nothing further will reach it.
                            for (Iterator it = requestRegistry.callbacks.iterator(); it.hasNext();) {
                                if ((PermissionRequest) it.next() == request) {
                                    it.remove();
                                }
                            }
                        }
                    } else {
                        // From API 23 on, unknown and held permissions are resolved at once, and
                        // only known but missing ones are collected for the system prompt.
                        ArrayList permissionsToRequest = new ArrayList(permissions.length);
                        for (String permission : permissions) {
                            if (!requestRegistry.knownPermissions.contains(permission)) {
                                request.resolvePermission(permission, 3);
                            } else
                            if (ThemeColors.checkPermission(requestingActivity, permission) != 0) {
                                permissionsToRequest.add(permission);
                            } else {
                                request.resolvePermission(permission, 1);
                            }
                        }

                        // If nothing needs prompting, the resolve calls above have already posted
                        // the outcome, so the request only needs to be unregistered.
                        if (permissionsToRequest.isEmpty()) {
                            synchronized (requestRegistry) {
                                for (Iterator it = requestRegistry.callbacks.iterator(); it.hasNext();) {
                                    if ((PermissionRequest) it.next() == request) {
                                        it.remove();
                                    }
                                }
                            }
                        } else {
                            String permissionsToRequestArray[] = (String[]) permissionsToRequest.toArray(new String[permissionsToRequest.size()]);
                            // The prompted names are recorded in the registry, and the request
                            // stays in callbacks until the results come back; 1 is the request
                            // code given to the system.
                            requestRegistry.pendingPermissions.addAll(permissionsToRequest);
                            ActivityCompat.requestPermissions(requestingActivity, permissionsToRequestArray, 1);
                        }
                    }
                }
            }
            return false;
        } else {
            if (callback != null) {
            	callback.onFinished(false);
            }
            return true;
        }
    }
}
