// Stand-in for the Aliyun real-person face verification SDK (ZIM): its event log (com.aliyun.aliyunface.log.AliyunLogger). Records stay in memory (the last
// 200); nothing is uploaded.
package com.aliyun.aliyunface.log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AliyunLogger {
    private static final AliyunLogger INSTANCE = new AliyunLogger();
    private static final int MAX = 200;
    private final List<String> records = new ArrayList<>();

    public static AliyunLogger getInstance() {
        return INSTANCE;
    }

    /** An event with key/value pairs. */
    public synchronized void record(RecordLevel level, String event, String... keyValues) {
        if (records.size() >= MAX) records.remove(0);
        records.add(level + " " + event + " " + Arrays.toString(keyValues));
    }

    public void log(RecordLevel level, String event, String... keyValues) {
        record(level, event, keyValues);
    }

    public synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }
}
