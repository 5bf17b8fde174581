/*
 * Runs a once-per-second tick on the main thread and reports the ElapsedClock's time to a listener
 * as HH:mm:ss text. Setting a listener starts the ticking. Each tick message posts the next one
 * before it notifies the listener, so ticks continue until stop or getElapsedSeconds removes the
 * pending message. The running flag is true only between startTicking and stopTicking.
 */
package presenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralvadex.news.comm.util.ElapsedClock;

import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class LiveDurationTimer {
    private ElapsedClock clock;
    public static final int MSG_TICK = 10;
    public static final long TICK_INTERVAL_MS = TimeUnit.SECONDS.toMillis(1);
    private boolean running;
    public interface OnTimeChangedListener {
        /**
         * Receives the elapsed time formatted as "HH:mm:ss".
         */
        void onTimeChanged(String timeText);
    }
    private OnTimeChangedListener listener;

    /**
     * This handler runs on the main looper, so the listener is called on the UI thread.
     */
    private Handler tickHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            startTicking();
            if (listener != null) {
                listener.onTimeChanged(formatDuration(clock.getElapsedTime()));
            }
        }
    };

    /**
     * Formats a duration in milliseconds as "HH:mm:ss". The duration is clamped to valid ranges
     * before formatting.
     *
     * @param durationMs duration in milliseconds
     * @return formatted time string
     */
    public static String formatDuration(long durationMs) {
        // Clamps the value to 0 through 359999 s, the most that fits two-digit hours (99:59:59);
        // for example, 3725000 ms gives 01:02:05.
        durationMs = Math.max(Math.min(durationMs, 359999 * 1000), 0);
        final int second = (int) ((durationMs / 1000)%60);
        final int minute = (int) ((durationMs / 1000/60)%60);
        final int hour = (int) ((durationMs / 1000/60/60));
        StringBuilder formatBuilder = new StringBuilder();
        Formatter mFormatter = null;

        try {
            mFormatter = new Formatter(formatBuilder, Locale.getDefault());
            // Clears the builder so the formatter output holds only this result.
            formatBuilder.setLength(0);
            return mFormatter.format("%02d:%02d:%02d", hour, minute, second).toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mFormatter != null) {
                mFormatter.close();
            }
        }
        // Fallback value when formatting throws.
        return "00:00:00";
    }

    public LiveDurationTimer() {
        this(0L);
    }

    public LiveDurationTimer(long startTime){
        clock = new ElapsedClock(startTime);
    }

    public void setListener(OnTimeChangedListener listener) {
        this.listener = listener;
        // Skips the restart when the timer is already running, so a new listener does not reset
        // the pending tick.
        if (!running) {
            startTicking();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void stop(){
        stopTicking();
    }
    public void resume(){
        // Needs a listener; without one, resume does nothing and setListener must be called first.
        if (listener != null && !running) {
            startTicking();
        }
    }

    /**
     * Stops the timer and returns the elapsed time of the clock.
     *
     * @return elapsed time
     */
    public long getElapsedSeconds() {
        // Stops ticking first, so the timer is no longer running after this call.
        stopTicking();
        return clock.getElapsedTime();
    }

    private void startTicking() {
        running = true;
        clock.start();
        // Removing any pending tick first keeps a single MSG_TICK in the queue.
        tickHandler.removeMessages(MSG_TICK);
        tickHandler.sendEmptyMessageDelayed(MSG_TICK, TICK_INTERVAL_MS);
    }

    private void stopTicking() {
        clock.stop();
        tickHandler.removeMessages(MSG_TICK);
        running = false;
    }
}
