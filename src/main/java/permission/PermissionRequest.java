/*
 * A single permission request records which names still await a result and reports each outcome by
 * posting a runnable to the main looper, so the abstract callbacks run there after
 * resolvePermission has returned. Callers fill pendingPermissions first, then call
 * resolvePermission once per name.
 */
package permission;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

public abstract class PermissionRequest {

    public Looper looper;

    public final HashSet pendingPermissions;

    public PermissionRequest() {
        pendingPermissions = new HashSet(1);
        looper = Looper.getMainLooper();
    }

    public abstract void onRationaleRequired();

    public abstract void onPermissionsResolved();


    // result: 1 granted, 2 not granted, 3 not a known platform permission
    public final boolean resolvePermission(String permission, final int result) {
        synchronized (this) {

            // Removal comes first for every result. With pending {A, B}, resolve(A, 1) leaves {B},
            // posts nothing and returns false; resolve(B, 1) then empties the set and posts the
            // granted runnable.
            pendingPermissions.remove(permission);
            if (result == 1) {
                if (pendingPermissions.isEmpty()) {
                    new Handler(looper).post(new PermissionGrantedRunnable(this));
                    return true;
                }
            } else
            if (result == 2) {
                // A not-granted result posts the rationale callback at once, whatever is still
                // pending.
                new Handler(looper).post(new PermissionRationaleRunnable(this, permission));
                return true;
            } else
            if (result == 3) {
                synchronized (this) {
                    if (pendingPermissions.isEmpty()) {
                        new Handler(looper).post(new PermissionDeniedRunnable(this));
                        return true;
                    }
                }
            }
            return false;
        }
    }
}
