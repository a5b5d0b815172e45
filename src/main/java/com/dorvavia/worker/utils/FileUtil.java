package com.dorvavia.worker.utils;

import java.io.File;

/**
 * File checks for downloaded files.
 */
public class FileUtil {

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Deletes the file at path if it exists.
     */
    public static void deleFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
}
