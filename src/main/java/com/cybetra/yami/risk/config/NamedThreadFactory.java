/*
 * Thread factory that gives each thread a numbered name, a fixed thread group, non-daemon status
 * and normal priority.
 */
package com.cybetra.yami.risk.config;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public  class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger poolCounter = new AtomicInteger(1);
    private final AtomicInteger threadCounter = new AtomicInteger(1);
    private final ThreadGroup group;
    public final String namePrefix;

    public NamedThreadFactory(String prefix) {
        SecurityManager s = System.getSecurityManager();
        // Uses the security manager's thread group when one is installed, else the creating
        // thread's group.
        this.group = s != null ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
        if(prefix == null || "".equals(prefix.trim())) {
            prefix = "pool";
        }

        // poolCounter belongs to each instance and starts at 1, so the prefix "serialization"
        // yields names serialization-1-thread-1, serialization-1-thread-2, and so on.
        this.namePrefix = prefix + "-" + this.poolCounter.getAndIncrement() + "-thread-";
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(this.group, r, this.namePrefix + this.threadCounter.getAndIncrement(), 0L);
        if(t.isDaemon()) {
            t.setDaemon(false);
        }

        if(t.getPriority() != 5) {
            t.setPriority(5);
        }

        return t;
    }
}
