/*
 * Runs submitted work one task at a time on one background thread, in submission order. Tasks.call
 * turns a returned value or a thrown exception into the returned Task's outcome.
 */
package storecore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    public final ExecutorService thread = Executors.newSingleThreadExecutor();

    public Task submit(Callable work) {
        return Tasks.call(this.thread, work);
    }
}
