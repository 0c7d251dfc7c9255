/*
 * Accepts a file name only when the entire name matches the pattern p_2.a.
 */
package app.oblanex;

import java.io.File;
import java.io.FilenameFilter;

public final class PackNameFilter implements FilenameFilter {
    public static final FilenameFilter filter = new PackNameFilter();

    @Override
    public final boolean accept(File file, String name) {
        return com.google.android.play.core.oblanex.p_2.a.matcher(name).matches();
    }
}
