package app.util;

import java.io.File;

public class FileUtils {
    /**
     * Deletes everything inside the directory, sub-directories included; the directory itself stays.
     * A missing path or a plain file is left alone.
     */
    public static void deleteFiles(String dirPath) {
        File[] children = new File(dirPath).listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) deleteFiles(child.getAbsolutePath());
            child.delete();
        }
    }
}
