/*
 * Reads the persisted entry through e. If the entry is errored or unregistered, it is rebuilt
 * through i. Otherwise it is renewed through b, but only when a refresh is forced or its token has
 * expired. The new entry is persisted with g, and the FidListener set k is told if the
 * installation id changed. The outcome then goes to j for errored or not-generated entries, and to
 * the method k with the entry otherwise.
 */
package firebase.installations;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.internal.FidListener;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import java.io.IOException;
import java.util.HashSet;

/**
 * A {@link Runnable} that registers or refreshes the installation entry and notifies listeners.
 */
public final class FidRegistrationRunnable implements Runnable {

  public final FirebaseInstallations installations;

  /**
   * Whether to refresh the auth token even if it hasn't expired.
   */
  public final boolean forceRefresh;

  public FidRegistrationRunnable(FirebaseInstallations installations, boolean forceRefresh) {
    this.installations = installations;
    this.forceRefresh = forceRefresh;
  }

  @Override
  public void run() {
    PersistedInstallationEntry prefs = this.installations.e();
    PersistedInstallationEntry updatedPrefs;
    try {
      if (prefs.isErrored() || prefs.isUnregistered()) {
        updatedPrefs = installations.i(prefs);
      } else {
        // Do nothing if no refresh is forced and the token hasn't expired
        if (!forceRefresh && !this.installations.d.isAuthTokenExpired(prefs)) {
          return;
        }
        updatedPrefs = installations.b(prefs);
      }
    } catch (FirebaseInstallationsException e) {
      installations.j(e);
      return;
    }
    // The entry is written before any listener notification or result reporting below.
    this.installations.g(updatedPrefs);
    // Iterates the listener set k while holding the instance's lock. Listeners hear only a changed
    // id, e.g. an errored entry rebuilt under a new id.
    synchronized (this.installations) {
      if ((installations.k.size() != 0)
          && !prefs.getFirebaseInstallationId().equals(updatedPrefs.getFirebaseInstallationId())) {
        for (FidListener listener : (HashSet<FidListener>) installations.k) {
          listener.onFidChanged(updatedPrefs.getFirebaseInstallationId());
        }
      }
    }
    // l receives the id only for registered entries.
    if (updatedPrefs.isRegistered()) {
      this.installations.l(updatedPrefs.getFirebaseInstallationId());
    }
    // Exactly one outcome is reported: errored gives BAD_CONFIG, not-generated gives an
    // IOException asking for a retry, and anything else passes the entry to k.
    if (updatedPrefs.isErrored()) {
      this.installations.j(
          new FirebaseInstallationsException(FirebaseInstallationsException.Status.BAD_CONFIG));
    } else if (updatedPrefs.isNotGenerated()) {
      this.installations.j(
              new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
    } else {
      this.installations.k(updatedPrefs);
    }
  }
}
