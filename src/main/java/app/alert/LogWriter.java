/*
 * Inserts capture records into the Room log database on one background thread, holding the context
 * only weakly.
 */
package app.alert;

import android.content.Context;

import com.calvebex.travelsafely.lib.roomDB.LogDatabase;

import model.CaptureData;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LogWriter {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final WeakReference<Context> contextRef;

    public LogWriter(Context context){
        contextRef = new WeakReference<>(context);
    }

    public void saveLog(final CaptureData log) {
        // The context is read when the insert runs, not when it is queued, and inserts run in call
        // order.
        executor.execute(() -> LogDatabase.getInstance(contextRef.get()).logDao().insert(log));
    }
}
