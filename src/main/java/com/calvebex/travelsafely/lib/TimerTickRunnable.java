package com.calvebex.travelsafely.lib;

/**
 * Runs the manager's timer tick every 100 ms
 * on the main handler
 */
public final class TimerTickRunnable implements Runnable {
    public final TsManager manager;

    public TimerTickRunnable(TsManager tsManager) {
        this.manager = tsManager;
    }

    @Override
    public final void run() {
        this.manager.oneTickTimer();
        // Reposting after the tick measures the 100 ms from the end of each tick, so ticks drift
        // by the tick's running time.
        this.manager.mainHandler.postDelayed(this, 100L);
    }
}
