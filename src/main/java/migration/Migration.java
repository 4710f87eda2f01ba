package migration;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * One numbered step of the app database's schema/data history; SolverPlusDatabaseHelper runs each step
 * whose version lies above the stored version.
 */
public interface Migration {

    int getVersion();

    void migrate(SQLiteDatabase db, Context context);

}
