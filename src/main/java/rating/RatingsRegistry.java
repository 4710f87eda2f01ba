package rating;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnenia.poker.training.solverplus.util.LicenseManager;
import com.calnenia.poker.training.solverplus.util.TimeUnits;

/**
 * The rating preferences: HAS_RATED (set once the user went to the store page) and LAST_RATED_AT (the last time the
 * home screen asked). Decides when the home screen asks for a rating again.
 */
public class RatingsRegistry {

    public static final String PREFERENCE_FILE = "com.calnenia.solverplus.preferences.RatingsRegistry";
    public static final String HAS_RATED = "HAS_RATED";
    public static final String LAST_RATED_AT = "LAST_RATED_AT";

    /** The first request comes after two days of use, later ones at most once a week. */
    private static final long MIN_DAYS_INSTALLED = 2;
    private static final long MILLIS_BETWEEN_REQUESTS = TimeUnits.ONE_WEEK;

    private final Context context;

    public RatingsRegistry(Context context) {
        this.context = context;
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
    }

    public boolean hasRated() {
        return getPreferences().getBoolean(HAS_RATED, false);
    }

    public void markRated() {
        getPreferences().edit().putBoolean(HAS_RATED, true).commit();
    }

    public boolean isTimeToRate() {
        if (hasRated() || new LicenseManager(context).getDaysInstalled() < MIN_DAYS_INSTALLED) {
            return false;
        }
        long lastAsked = getPreferences().getLong(LAST_RATED_AT, 0L);
        return System.currentTimeMillis() - lastAsked > MILLIS_BETWEEN_REQUESTS;
    }
}
