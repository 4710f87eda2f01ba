/*
 * Maps a content URI onto a file under a configured root. The first path segment names an entry in
 * roots, and the rest is a path below that root. roots must be filled before getFileForUri is
 * called, and the resolved file must pass isChildPath before it is returned.
 */
package filepaths;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class FileRootResolver
{
  public final HashMap    roots = new HashMap();
  public final String authority;

  public FileRootResolver(String aAuthority) {
    super();
    authority = aAuthority;
  }

  public static boolean isChildPath(final String aPath, final String aParentPath) {
    String p = FileProvider.a(aPath);
    String parent = FileProvider.a(aParentPath);
    // Appending "/" stops a sibling result such as "/r2" from counting as a child of "/r", while
    // equal paths do count.
    return p.equals(parent) || p.startsWith(parent + "/");
  }

  /**
   * Resolves a content uri to a file below one of the configured roots.
   */
  public final File getFileForUri(Uri aFileUri) {
    String         path = aFileUri.getEncodedPath();
    // For "/images/a%20b.png" the second slash is at index 7, giving the tag "images" and the
    // subPath "a b.png". With no second slash, indexOf returns -1 and substring throws.
    int    splitIndex = path.indexOf('/', 1);
    String tag        = Uri.decode(path.substring(1, splitIndex));
    String   subPath   = Uri.decode(path.substring(splitIndex + 1));
    File      root      = (File) roots.get(tag);

    if (root == null) {
      throw new IllegalArgumentException("Unable to find configured root for " + aFileUri);
    }

    File file = new File(root, subPath);
    try {
      // Canonicalising resolves ".." before the root check, so a subPath like "../x" lands outside
      // the root and is rejected below.
      file = file.getCanonicalFile();
    }
    catch (IOException e) {
      throw new IllegalArgumentException("Failed to resolve canonical path for " + file);
    }

    if (!isChildPath(file.getPath(), root.getPath())) {
      throw new SecurityException("Resolved path jumped beyond configured root");
    }

    return file;
  }
}
