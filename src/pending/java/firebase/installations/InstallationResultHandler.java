/*
 * Callbacks for an installation attempt: one receives a failure, the other a persisted entry, each
 * returning a boolean.
 */
package firebase.installations;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public interface InstallationResultHandler {
    boolean handleException(Exception exc);

    boolean handleEntry(PersistedInstallationEntry persistedInstallationEntry);
}
