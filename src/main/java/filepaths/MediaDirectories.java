/*
 * Returns the context's external media directories straight from the Android Context call, with no
 * filtering.
 */
package filepaths;

import android.content.Context;

import java.io.File;

public abstract class MediaDirectories
{
  public static File[] getMediaDirs(Context aContext) {
    return aContext.getExternalMediaDirs();
  }
}
