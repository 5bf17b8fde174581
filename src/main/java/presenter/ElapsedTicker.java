/*
 * Counts elapsed time once per second on a single background thread and reports it to a listener
 * as an HH:mm:ss string. The count is kept in milliseconds and can start from a given number of
 * seconds; stop shuts the thread down and returns whole seconds.
 */
package presenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public  class  ElapsedTicker {
    private ScheduledExecutorService executor;
    public static final String TIME_PATTERN = "HH:mm:ss";
    private SimpleDateFormat formatter;
    private boolean running;


    public interface OnTickListener {
        void onTick(String formattedTime);
    }
    /**
     * Current elapsed time.
     */
    private volatile long elapsedMillis = 0;

    public ElapsedTicker(long startingValue){
        // The input is in seconds, so 90 becomes 90000 ms; a negative value starts at zero.
        elapsedMillis = startingValue >= 0 ? startingValue * 1000 : 0;
    }

    public void start(final OnTickListener listener) {
        if (listener == null) {
            return;
        }

        formatter = new SimpleDateFormat(TIME_PATTERN, Locale.getDefault());
        // UTC makes the formatted Date read as a plain duration; the hours wrap at 24.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        running = true;
        executor = new ScheduledThreadPoolExecutor(1);
        // The initial delay is zero, so the first tick fires at once and has already added a
        // second: from 0, the first string is 00:00:01.
        executor.scheduleAtFixedRate(new java.lang.Runnable() {
            @Override
            public void run() {
                elapsedMillis = elapsedMillis + 1000;
                listener.onTick(formatter.format(new Date(elapsedMillis)));
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }


    public long stop(){
        if (executor!=null) executor.shutdown();
        running = false;
        return elapsedMillis/1000;
    }

    public boolean isRunning() {
        return running;
    }
}
