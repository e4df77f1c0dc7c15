/*
 * Level-filtered logging facade. Each level method passes a message to printLog only when the
 * static logLevel is at or below that level's constant. Many short aliases route into debug, info
 * or error. infoAndUpload skips the level check: it adds a JSON-serialized LogInfo record to a
 * shared buffer, and once ten or more have built up it drains them on an EventManager task and
 * hands the batch to LogUploader.upload.
 */
package com.cybetra.yami.common.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.cybetra.yami.app.core.thread.EventManager;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class LogUtils {

    /**
     * Levels rise in severity. setLogLevel(LEVEL_WARN) sets the threshold to 4, so debug (3) is
     * dropped while warn (4) and error (5) pass. LEVEL_NONE (6) blocks all five.
     */
    public final static int LEVEL_VERBOSE = 1;
    public final static int LEVEL_INFO = 2;
    public final static int LEVEL_DEBUG = 3;
    public final static int LEVEL_WARN = 4;
    public final static int LEVEL_ERROR = 5;
    public final static int LEVEL_NONE = 6;

    /**
     * The default of 1 lets every level through.
     */
    public static int logLevel = 1;
    public static final String DEFAULT_TAG = "app_log";
    public static final String VIDEO_TAG = "TAG_VIDEO";

    /**
     * Vector's add is synchronized on the list itself, so the drain block that locks the same list
     * cannot interleave with adds.
     */
    private static List<String> logBuffer = new Vector<>();

    /**
     * One upload record. fastjson serializes it through its getters.
     */
    public static class LogInfo {

        private String xtm_log_userId;
        private String xtm_log_timestamp;
        private String xtm_log_tag;
        private String xtm_log_msg;

        public String getXtm_log_userId() {
            return xtm_log_userId;
        }

        public String getXtm_log_timestamp() {
            return xtm_log_timestamp;
        }

        public String getXtm_log_tag() {
            return xtm_log_tag;
        }

        public String getXtm_log_msg() {
            return xtm_log_msg;
        }

        public void setXtm_log_userId(String xtm_log_userId) {
            this.xtm_log_userId = xtm_log_userId;
        }

        public void setXtm_log_timestamp(String xtm_log_timestamp) {
            this.xtm_log_timestamp = xtm_log_timestamp;
        }

        public void setXtm_log_tag(String xtm_log_tag) {
            this.xtm_log_tag = xtm_log_tag;
        }

        public void setXtm_log_msg(String xtm_log_msg) {
            this.xtm_log_msg = xtm_log_msg;
        }

        @NonNull
        @Override
        public String toString() {
            // Produces the tag, an equals sign, then the JSON of all four fields, so the tag
            // appears twice in each buffered entry.
            return xtm_log_tag + "=" + JSON.toJSONString(this);
        }
    }

    public static void setLogLevel(int logLevel) {
        LogUtils.logLevel = logLevel;
    }

    public static void verbose(String msg) {
        verbose(DEFAULT_TAG, msg);
    }

    public static void verbose(String tag, String msg) {
        if (logLevel <= LEVEL_VERBOSE) {
            printLog(LEVEL_VERBOSE, tag, msg);
        }
    }

    public static void info(String msg) {
        info(DEFAULT_TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (logLevel <= LEVEL_INFO) {
            printLog(LEVEL_INFO, tag, msg);

        }
    }

    public static void debug(String msg) {
        debug(DEFAULT_TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (logLevel <= LEVEL_DEBUG) {
            printLog(LEVEL_DEBUG, tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (logLevel <= LEVEL_WARN) {
            printLog(LEVEL_WARN, tag, msg);
        }
    }

    public static void error(String msg) {
        if (logLevel <= LEVEL_ERROR) {
            printLog(LEVEL_ERROR, DEFAULT_TAG, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (logLevel <= LEVEL_ERROR) {
            printLog(LEVEL_ERROR, tag, msg);
        }
    }

    /**
     * Only getMessage() is logged, which may be null; the stack trace is not passed on.
     */
    public static void error(String tag, Throwable throwable) {
        if (logLevel <= LEVEL_ERROR) {
            printLog(LEVEL_ERROR, tag, throwable.getMessage());
        }
    }

    /**
     * log, d, print, logWithTag, logDebug and logDebugTagged are all aliases that end in debug.
     */
    public static void log(String msg) {
        debug(msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String msg) {
        info(msg);
    }

    public static void e(String msg) {
        error(msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void print(String msg) {
        debug(msg);
    }

    public static void print(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logDebug(String msg) {
        debug(msg);
    }

    public static void logDebugTagged(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logInfo(String msg) {
        info(msg);
    }

    /**
     * The only one-argument path to the warn level, always under DEFAULT_TAG.
     */
    public static void logWarning(String msg) {
        warn(DEFAULT_TAG, msg);
    }

    public static void logError(String msg) {
        error(msg);
    }

    /**
     * Records a saved log file's path.
     */
    public static void saveLog(String path) {
        info(DEFAULT_TAG, path);
    }

    /**
     * Neither step checks logLevel: the record is buffered and printLog is called directly, even
     * at LEVEL_NONE.
     */
    public static void infoAndUpload(String tag, String msg) {
        uploadLog(tag, msg);
        printLog(LEVEL_INFO, tag, msg);
    }

    // 攒够 10 条后批量上传，并清除已上传的记录
    private static void uploadLog(final String tag, final String msg) {
        // Without a user id the record is dropped, not kept for later.
        if (TextUtils.isEmpty(UserUtils.getUserId())) {
            return;
        }

        String timeStamp = String.valueOf(System.currentTimeMillis());

        final LogInfo logInfo = new LogInfo();
        logInfo.setXtm_log_timestamp(timeStamp);
        logInfo.setXtm_log_userId(UserUtils.getUserId());
        logInfo.setXtm_log_tag(tag);
        logInfo.setXtm_log_msg(msg);

        logBuffer.add(logInfo.toString());

        // Every call made while the buffer holds ten or more entries schedules another task. Tasks
        // that run after an earlier one has drained it find nothing and return at the empty check.
        if (logBuffer.size() < 10) {
            return;
        }

        EventManager.getInstance().execute(() -> {
            List<String> batch = new Vector<>();
            synchronized (logBuffer) {
                Iterator<String> itor = logBuffer.iterator();
                while (itor.hasNext()) {
                    String entry = itor.next();
                    if (!TextUtils.isEmpty(entry)) {
                        batch.add(entry);
                        itor.remove();
                    }
                }
            }
            if (batch.isEmpty()) {
                return;
            }
            // The batch goes out as a single string in the list's bracketed, comma-separated form,
            // for example "[a, b]".
            LogUploader.upload(batch.toString());
        });
    }

    private static void printLog(int level, String tag, String msg) {
    }
}
