/*
 * Runs a task's call() on one background thread and hands its result to the callback on the
 * Android main thread through a Handler.
 */
package app.alert;

import android.os.Handler;
import android.os.Looper;

import com.calvebex.travelsafely.lib.RoutingAgentClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncRunner {
    /**
     * One thread, so submitted tasks run one at a time in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void runAsync(final RoutingAgentClient task, final ResultCallback onComplete) {
        executor.execute(() -> {
            try {
                Object result = task.call();
                mainHandler.post(() -> onComplete.onResult(result));
            } catch (Exception e) {
                // On failure only the stack trace is printed and onComplete is never called.
                e.printStackTrace();
            }
        });
    }
}
