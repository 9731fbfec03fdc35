package firebase.installations;

import com.google.firebase.installations.FirebaseInstallations;

/** A {@link Runnable} that calls {@code a(forceRefresh)} on the given instance. */
public final class FidRefreshRunnable implements Runnable {

  public final FirebaseInstallations installations;

  public final boolean forceRefresh;

  public FidRefreshRunnable(FirebaseInstallations installations, boolean forceRefresh) {
    this.installations = installations;
    this.forceRefresh = forceRefresh;
  }

  @Override
  public void run() {
    installations.a(forceRefresh);
  }
}
