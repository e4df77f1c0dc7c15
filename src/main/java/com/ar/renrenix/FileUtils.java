/*
 * Collects paths of model files, either from an asset directory in the app package or from a
 * directory on the file system, and returns them as a list that is empty rather than null when
 * nothing is found.
 */
package com.ar.renrenix;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /**
     * Keeps any asset name containing .model anywhere, not only as a suffix, and prefixes it with
     * assetDir, giving for example models/a.model; an IOException yields the empty list.
     */
    public static List<String> getModelFilesFromAssets(Context applicationContext, String assetDir) {
        String[] modelFilePath = null;
        List<String> assetsModelFiles = new ArrayList<>();
        try {
            modelFilePath = applicationContext.getAssets().list(assetDir);
        } catch (IOException e) {
            e.printStackTrace();
            return assetsModelFiles;
        }
        for (int i = 0; i < modelFilePath.length; i++) {
            if (modelFilePath[i].indexOf(".model") != -1) {
                assetsModelFiles.add(assetDir + File.separator + modelFilePath[i]);
            }
        }
        return assetsModelFiles;
    }

    /**
     * Returns absolute paths, matching .model as a case-insensitive suffix, so A.MODEL counts but
     * a.model.bak does not; subdirectories are skipped, not searched.
     */
    public static List<String> getModelFilesFromPath(Context applicationContext, String modelFileDir) {
        List<String> modelFiles = new ArrayList<>();
        if (applicationContext.getExternalFilesDir(null) != null) {
            File file = new File(modelFileDir);
            if (!file.exists()) {
                // mkdir creates only the last path level; if the directory still does not exist,
                // listFiles returns null and the empty list comes back.
                file.mkdir();
            }
        } else {
            modelFileDir = null;
        }
        // No external storage: nothing to list
        if (modelFileDir == null) {
            return modelFiles;
        }
        File[] files = new File(modelFileDir).listFiles();
        if (files == null || files.length == 0) {
            return modelFiles;
        }
        for (int i = 0; i < files.length; i++) {
            if (!files[i].isDirectory()) {
                String fileName = files[i].getAbsolutePath();
                files[i].getPath();
                if (fileName.trim().toLowerCase().endsWith(".model")) {
                    modelFiles.add(fileName);
                }
            }
        }
        return modelFiles;
    }
}
