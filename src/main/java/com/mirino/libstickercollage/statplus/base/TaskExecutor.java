/*
 * One shared pool of three daemon threads named sticker-task, reached through getInstance, runs
 * the sticker loading work.
 */
package com.mirino.libstickercollage.statplus.base;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The background threads that sticker loading runs on.
 */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    /**
     * Daemon threads, so idle pool threads do not keep the process alive.
     */
    private final Executor executor = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "sticker-task");
        t.setDaemon(true);
        return t;
    });

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public Executor getExecutor() {
        return executor;
    }
}
