/*
 * Builds absolute paths to game assets kept under a GameRes folder inside the files directory of
 * sb.a(), with images, mp3 audio and svga animations in per-set subfolders. Every public getter
 * passes set 5, which the concatenation turns into the folder game_res_05. A getter that hits an
 * exception prints the stack trace and returns what it had so far, an empty string at first.
 */
package com.quatatec.lib_component_common.util;

import com.blankj.utilcode.util.O;
import com.blankj.utilcode.util.sb;

import java.io.File;

public class GameResPath {
    /**
     * get game image path
     *
     * @param name path
     * @return path
     */
    public static String getImagePath(String name) {
        String result = "";
        try {
            String resPath = getResPath(5, name);
            result = resPath;
            // Extensions are tried in the order png, webp, jpg, and the first for which O.x
            // returns true wins; if none does, the extensionless path set just above is returned,
            // e.g. name bg gives .../GameRes/game_res_05/bg.
            if (O.x(resPath + ".png")) {
                result = resPath + ".png";
            } else if (O.x(resPath + ".webp")) {
                result = resPath + ".webp";
            } else if (O.x(resPath + ".jpg")) {
                result = resPath + ".jpg";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getAudioPath(String name) {
        String result = "";
        try {
            String resPath = getRawPath(5, name);
            // No check is made here: the .mp3 path under raw/ is returned whether or not such a
            // file is present.
            result = resPath + ".mp3";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getSvgaPath(String name) {
        String result = "";
        try {
            String resPath = getSvgaResPath(5, name);
            result = resPath + ".svga";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String getRawPath(int id, String name) {
        String baseDir = getBaseDir();
        return baseDir + "game_res_0" + id + "/raw/" + name;
    }

    private static String getSvgaResPath(int id, String name) {
        String baseDir = getBaseDir();
        return baseDir + "game_res_0" + id + "/svga/" + name;
    }


    public static String getBaseDir() {
        String dir = sb.a().getFilesDir() + File.separator + "GameRes" + "/";
        File f = new File(dir);
        // mkdirs runs on every call so the GameRes folder exists before callers open files under
        // it; its false result is ignored because it also comes back when the folder already
        // exists.
        if (f.mkdirs()) {
        }
        return dir;
    }

    private static String getResPath(int id, String name) {
        String baseDir = getBaseDir();
        return baseDir + "game_res_0" + id + "/" + name;
    }

}
