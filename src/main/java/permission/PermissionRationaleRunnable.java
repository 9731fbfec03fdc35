/*
 * Posted by resolvePermission for a not-granted result, even while other permissions are still
 * pending; run calls onRationaleRequired, and the stored permission name stays on the instance.
 */
package permission;

public final class PermissionRationaleRunnable implements Runnable {
    public final PermissionRequest callback;
    public final String permission;

    public PermissionRationaleRunnable(final PermissionRequest callback,
                                final String permission) {
        this.callback = callback;
        this.permission = permission;
    }

    @Override
    public final void run() {
        callback.onRationaleRequired();
    }
}
