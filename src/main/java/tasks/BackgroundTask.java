package tasks;

import com.calnenia.poker.training.solverplus.billing.LicenseCheckException;

/**
 * Work that BaseNavigationActivity.runInBackground runs off the UI thread (BackgroundWorkThread);
 * its result is handed to a ResultCallback on the UI thread.
 */
public interface BackgroundTask {
    Object doInBackground() throws LicenseCheckException;
}
