/*
 * Posted by resolvePermission when a granted result leaves the pending set empty; run calls the
 * request's onPermissionsResolved.
 */
package permission;

public final class PermissionGrantedRunnable implements Runnable {
    public final PermissionRequest callback;

    public PermissionGrantedRunnable(final PermissionRequest callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onPermissionsResolved();
    }
}
