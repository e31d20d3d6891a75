package filter;

import java.io.File;
import java.io.FileFilter;

/** Picks files of the app's cache by kind; kind 2: the photo controller's rotated photos (rotated_image_*). */
public final class CacheFileFilter implements FileFilter {
    private final int kind;

    public CacheFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file) {
        return kind == 2 && file.isFile() && file.getName().startsWith("rotated_image_");
    }
}
