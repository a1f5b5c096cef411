package id.jaltavik.priadimulia.acomicmangaviewer.utils;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileFilter;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * File rules shared by the file browser, the recents list and the viewer.
 */
public final class ComicFileUtils {

    private ComicFileUtils() {
    }

    public static FileFilter directoryFilter() {
        return new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isDirectory();
            }
        };
    }

    /**
     * Files that are no folder.
     */
    public static FileFilter fileFilter() {
        return new FileFilter() {
            @Override
            public boolean accept(File file) {
                return !file.isDirectory();
            }
        };
    }

    public static FileFilter imageFileFilter() {
        return new FileFilter() {
            @Override
            public boolean accept(File file) {
                return !file.isDirectory() && mimeType(file.getName()).startsWith("image/");
            }
        };
    }

    /**
     * Sorts by name, ignoring case. A null listing (the path is no folder) gives an empty array.
     */
    public static File[] sortFiles(File[] files) {
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        return files;
    }

    /**
     * The mime type of a file name by its extension; "application/octet-stream" when the name has
     * no extension or an unknown one.
     */
    public static String mimeType(String name) {
        int dot = name.lastIndexOf('.');
        String mime = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return mime == null ? "application/octet-stream" : mime;
    }

    public static String formatDate(long millis) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(
                new Date(millis));
    }
}
