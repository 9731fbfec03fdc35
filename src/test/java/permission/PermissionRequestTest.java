/*
 * Checks how PermissionRequest counts pending permissions, using a Recorder subclass that only
 * counts its two callbacks. With CAMERA and VIBRATE pending, resolving CAMERA returns false and
 * resolving VIBRATE returns true. After the main looper runs, onPermissionsResolved has fired once
 * and onRationaleRequired never.
 */
package permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    static class Recorder extends PermissionRequest {
        int granted, rationale;

        @Override public void onRationaleRequired() { rationale++; }

        @Override public void onPermissionsResolved() { granted++; }
    }

    @Test
    public void grantedOnlyWhenTheLastPendingPermissionResolves() {
        Recorder request = new Recorder();
        request.pendingPermissions.add(Manifest.permission.CAMERA);
        request.pendingPermissions.add(Manifest.permission.VIBRATE);

        assertFalse(request.resolvePermission(Manifest.permission.CAMERA, 1));
        assertTrue(request.resolvePermission(Manifest.permission.VIBRATE, 1));
        // Idling first lets a callback posted to the main looper arrive before the counts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, request.granted);
        assertEquals(0, request.rationale);
    }
}
