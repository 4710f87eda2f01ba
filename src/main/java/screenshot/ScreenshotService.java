/*
 * Takes a screenshot of an activity for the bug report: draws the window's decor view into a
 * bitmap and writes it as PNG into the external cache's "bugs" folder (shared through the
 * FileProvider). Returns null when no external storage is mounted or writing fails.
 */
package screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.calnenia.poker.training.solverplus.util.AppLog;

import java.io.File;
import java.io.FileOutputStream;

public class ScreenshotService {
    private final Activity activity;

    public ScreenshotService(Activity activity) {
        this.activity = activity;
    }

    public final File takeScreenshot() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            AppLog.warn("No media mounted to screenshot to. Aborting now!");
            return null;
        }
        try {
            View view = activity.getWindow().getDecorView().getRootView();
            int width = Math.max(1, view.getWidth());
            int height = Math.max(1, view.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            File directory = new File(activity.getExternalCacheDir(), "bugs");
            directory.mkdirs();
            File file = new File(directory, "screenshot-" + System.currentTimeMillis() + ".png");
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            return file;
        } catch (Throwable e) {
            AppLog.error("Failed to take screenshot", e);
        }
        return null;
    }
}
