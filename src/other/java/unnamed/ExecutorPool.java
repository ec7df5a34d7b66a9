/*
 * Builds a fixed array of executors, one for each requested thread, all created from the same
 * ThreadFactory.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ExecutorPool {

    public final int size;

    public long counter;
    public final PooledExecutor[] executors;


    /**
     * numOfThreads 0 gives an empty array, and a negative value throws NegativeArraySizeException.
     */
    public ExecutorPool(ThreadFactory threadFactory, int numOfThreads) {
        this.size = numOfThreads;
        this.executors = new PooledExecutor[numOfThreads];
        for (int i = 0; i < numOfThreads; i++) {
            PooledExecutor executor = new PooledExecutor(threadFactory);
            this.executors[i] = executor;
        }
    }
}
