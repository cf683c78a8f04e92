/*
 * Stand-in for the Hourglass countdown library, which no registry here serves: a small countdown
 * written from PlayActivity's calls. It runs on the main looper, ticks each interval with the time
 * remaining, finishes at 0, and can be paused and resumed. Stopping an active countdown raises the
 * finish call too.
 */
package com.ankushgrover.hourglass;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class Hourglass {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final long interval;

    private long time;

    private long remaining;

    private long deadline;

    private long nextTick;

    private boolean running;

    private boolean paused;

    /**
     * Counts from the planned time of each tick rather than the time it runs at, so a late tick
     * shows the same whole seconds and the countdown does not drift.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining = Math.max(0, deadline - nextTick);
            if (remaining == 0) {
                running = false;
                onTimerFinish();
            } else {
                onTimerTick(remaining);
                schedule(nextTick);
            }
        }
    };

    public Hourglass(long timeInMillis, long intervalInMillis) {
        time = timeInMillis;
        interval = intervalInMillis;
    }

    public abstract void onTimerTick(long timeRemaining);

    public abstract void onTimerFinish();

    /**
     * Starts counting down from the set time, unless a countdown is already active.
     */
    public void startTimer() {
        if (running || paused) return;
        remaining = time;
        go();
    }

    public void pauseTimer() {
        if (!running) return;
        handler.removeCallbacks(tick);
        remaining = deadline - SystemClock.uptimeMillis();
        running = false;
        paused = true;
    }

    public void resumeTimer() {
        if (!paused) return;
        go();
    }

    /**
     * Ends an active countdown and raises onTimerFinish for it.
     */
    public void stopTimer() {
        if (!running && !paused) return;
        handler.removeCallbacks(tick);
        running = false;
        paused = false;
        remaining = 0;
        onTimerFinish();
    }

    public void setTime(long timeInMillis) {
        time = timeInMillis;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isPaused() {
        return paused;
    }

    private void go() {
        running = true;
        paused = false;
        long now = SystemClock.uptimeMillis();
        deadline = now + remaining;
        onTimerTick(remaining);
        schedule(now);
    }

    private void schedule(long from) {
        nextTick = from + Math.min(interval, deadline - from);
        handler.postAtTime(tick, nextTick);
    }
}
