/*
 * Posted by resolvePermission for result 3 once nothing is pending; run then calls the request's
 * onPermissionsResolved.
 */
package permission;

public final class PermissionDeniedRunnable implements Runnable {
    public final PermissionRequest callback;

    public PermissionDeniedRunnable (final PermissionRequest callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onPermissionsResolved();
    }
}
