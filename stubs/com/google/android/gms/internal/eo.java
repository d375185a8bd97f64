// Stands in for Google Play services (not rebuilt here): the ad pieces' one background worker: tasks run one after another.
package com.google.android.gms.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class eo {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, "AdWorker");
            thread.setDaemon(true);
            return thread;
        }
    });

    private eo() {
    }

    public static void execute(Runnable task) {
        WORKER.execute(task);
    }
}
