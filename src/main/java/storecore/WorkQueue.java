/*
 * Shares the executor's single thread, so enqueued runnables and submitted calls are ordered
 * together.
 */
package storecore;

public final class WorkQueue {
    public final TaskExecutor executor = new TaskExecutor();

    public void enqueue(Runnable work) {
        this.executor.thread.execute(work);
    }
}
