/*
 * One shared executor: callers submit Runnables through execute, and at most three run at once
 * while the rest wait in the queue.
 */
package com.welletra.btn.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small pool of worker threads for requests and asset loading.
 */
public class ThreadPoolManager {
    private static ThreadPoolManager instance = new ThreadPoolManager();
    private final ExecutorService pool = Executors.newFixedThreadPool(3);

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
