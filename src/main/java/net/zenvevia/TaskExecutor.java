/*
 * One static pool shared by all background work, including UrlSource fetches. Idle threads above
 * the core count end after 2 seconds.
 */
package net.zenvevia;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class TaskExecutor {

    /**
     * The core size follows the CPU count. SynchronousQueue holds no tasks, so once 64 threads are
     * busy the submitting thread runs the task itself.
     */
    static ExecutorService executor = new ThreadPoolExecutor(
            Runtime.getRuntime().availableProcessors(),
            64,
            2, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(),
            new ThreadPoolExecutor.CallerRunsPolicy());
}
