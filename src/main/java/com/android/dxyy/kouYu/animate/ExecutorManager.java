/*
 * Lazily creates one shared instance that holds two thread pools, each built on first request and
 * reused afterwards. One is a cached pool, which LineWaveVoiceView uses for its sampling loop, and
 * the other is a fixed pool with one thread per available processor.
 */
package com.android.dxyy.kouYu.animate;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorManager {

    private static ExecutorManager instance;

    private final int cpuCount = Runtime.getRuntime().availableProcessors();

    private ExecutorService cachedPool;
    private ExecutorService fixedPool;

    private ExecutorManager() {
    }

    public static synchronized ExecutorManager getInstance() {
        if (null == instance) {
            instance = new ExecutorManager();
        }
        return instance;
    }

    public ExecutorService getCachedPool() {
        if (null == cachedPool) {
            cachedPool = Executors.newCachedThreadPool();
        }
        return cachedPool;
    }

    public ExecutorService getFixedPool() {
        if (null == fixedPool) {
            fixedPool = Executors.newFixedThreadPool(cpuCount);
        }
        return fixedPool;
    }
}
