/*
 * Completes a task with the installation id once an entry is unregistered, registered or errored;
 * exceptions never complete it.
 */
package firebase.installations;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallationEntry;

public final class TaskResultHandler implements InstallationResultHandler {

  public final TaskCompletionSource<String> taskSource;

  public TaskResultHandler(TaskCompletionSource<String> taskSource) {
    this.taskSource = taskSource;
  }

  @Override
  public boolean handleEntry(PersistedInstallationEntry prefs) {
    // Entries in none of those three states return false and leave the task open. trySetResult
    // ignores a second completion.
    if (!prefs.isUnregistered() && !prefs.isRegistered() && !prefs.isErrored()) {
      return false;
    }

    taskSource.trySetResult(prefs.getFirebaseInstallationId());
    return true;
  }

  @Override
  public boolean handleException(Exception exception) {
    return false;
  }
}
