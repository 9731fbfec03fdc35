/*
 * A process-wide registry holds every permission name the platform declares, together with the
 * shared state PermissionRequester fills in: the names sent to the system prompt and the live
 * request objects. The requester locks on this instance while reading or changing these
 * collections.
 */
package permission;

import android.Manifest;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;

public final class PermissionRegistry {

    public final HashSet pendingPermissions;

    public final HashSet knownPermissions;

    public final ArrayList callbacks;

    public static PermissionRegistry instance;

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static PermissionRegistry getInstance() {
        if (instance == null) {
            instance = new PermissionRegistry();
        }
        return instance;
    }

    public PermissionRegistry() {
        pendingPermissions = new HashSet(1);
        knownPermissions = new HashSet(1);
        callbacks = new ArrayList(1);
        synchronized (this) {
            Class permission = Manifest.permission.class;
            for (Field field : permission.getFields()) {
                String permissionName = null;
                try {
                    // Manifest.permission fields are static constants, so the object argument is
                    // ignored and each read yields that field's permission name.
                    permissionName = (String) field.get("");
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    Log.e("b", "Could not access field", e);
                }
                knownPermissions.add(permissionName);
            }
        }
    }
}
