/*
 * One shared gate that runs submitted tasks on a lazily created, bounded thread pool, and logs and
 * drops any task the pool refuses.
 */
package com.cybetra.yami.risk.config;

import com.cybetra.yami.common.utils.LogUtils;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SerialExecutor {

    private static final SerialExecutor INSTANCE = new SerialExecutor();
    private static final int CORE_COUNT = Runtime.getRuntime().availableProcessors();
    ThreadPoolExecutor executor = null;

    /**
     * @return SerialExecutor.INSTANCE
     */
    public static SerialExecutor getInstance(){
        return INSTANCE;
    }

    public synchronized void execute(Runnable r) {
        if (executor == null) {
            // Created on the first call, even when the task is null. With 4 cores: 5 core threads,
            // up to 9 threads, and 12 queued tasks, so a 22nd concurrent task is rejected.
            executor = new ThreadPoolExecutor(CORE_COUNT + 1, CORE_COUNT * 2 + 1,
                    30L, TimeUnit.SECONDS,
                    new LinkedBlockingDeque<Runnable>(12),
                    new NamedThreadFactory("serialization"));
        }
        if (r == null) {
            return;
        }
        try{
            executor.execute(r);
        }catch (Exception e){
            LogUtils.e(e.getMessage());
        }
    }
}
