package rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.calnenia.poker.training.solverplus.util.AppLog;

/**
 * Opens this app's page in the Play store so the user can rate it, and records that the user went there (the rate-me
 * card and the rate dialog then stop asking). The one job behind the drawer's "rate us", the rate-me card, the rate
 * dialog and the About / Profile screens.
 */
public class RateMeService {

    private final Activity activity;
    private final RatingsRegistry ratingsRegistry;

    public RateMeService(Activity activity) {
        this.activity = activity;
        this.ratingsRegistry = new RatingsRegistry(activity);
    }

    public void rate() {
        ratingsRegistry.markRated();
        String packageName = activity.getPackageName();
        AppLog.info("Opening the store page of [" + packageName + "] for a rating");
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
