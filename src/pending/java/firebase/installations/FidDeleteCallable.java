/*
 * The steps run in order: call l with null, read the persisted entry through e, call
 * deleteFirebaseInstallation on b only if the entry is registered, then persist the entry with its
 * generated id cleared through g. Entries that are not registered skip the server call but are
 * still cleared locally.
 */
package firebase.installations;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import java.util.concurrent.Callable;

/**
 * A {@link Callable} that deletes a registered installation on the server and clears the local FID.
 */
public final class FidDeleteCallable implements Callable<Object> {

  public final FirebaseInstallations installations;

  public FidDeleteCallable(FirebaseInstallations installations) {
    this.installations = installations;
  }

  @Override
  public Object call() throws FirebaseInstallationsException {
    FirebaseInstallations firebaseInstallations = installations;
    firebaseInstallations.l(null);
    PersistedInstallationEntry prefs = firebaseInstallations.e();
    if (prefs.isRegistered()) {
      // The request passes c(), the stored id, f() and the refresh token. A
      // FirebaseInstallationsException thrown here escapes call and skips the local clear below.
      installations.b.deleteFirebaseInstallation(
          firebaseInstallations.c(),
          prefs.getFirebaseInstallationId(),
          firebaseInstallations.f(),
          prefs.getRefreshToken());
    }
    firebaseInstallations.g(prefs.withNoGeneratedFid());
    // Always returns null; callers learn only completion or the exception.
    return null;
  }
}
