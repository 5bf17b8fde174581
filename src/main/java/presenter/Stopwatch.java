package presenter;

/**
 * A simple stopwatch that can be used to measure time, pause and reset the time.
 */
public class Stopwatch {

    /**
     * 0 means not running; any positive value is the wall-clock time at which the current run
     * began.
     */
    private long startTime;

    private long elapsedMillis;

    public Stopwatch() {

    }

    /**
     * Creates a new stopwatch with the specified initial elapsed time.
     *
     * @param startedMillis initial elapsed time in milliseconds, negative values count as 0
     */
    public Stopwatch(long startedMillis) {
        if (startedMillis < 0) {
            startedMillis = 0;
        }
        this.elapsedMillis = startedMillis;
    }

    public void start() {
        // Calling start while already running does not move the start time.
        if (this.startTime == 0) {
            this.startTime = System.currentTimeMillis();
        }
    }

    public void pause() {
        if (this.startTime > 0) {
            // Folds the running span into the total, e.g. 1000 ms stored plus 250 ms since start
            // gives 1250.
            this.elapsedMillis += (System.currentTimeMillis() - this.startTime);
            this.startTime = 0;
        }
    }

    public void reset() {
        this.startTime = 0;
        this.elapsedMillis = 0;
    }

    /**
     * Same as calling reset and start
     */
    public void restart() {
        reset();
        start();
    }

    /**
     * Gets elapsed time in milliseconds
     *
     * @return elapsed time in milliseconds
     */
    public long getElapsedTime() {
        if (this.startTime > 0) {
            // While running, adds the live span without changing the stored total.
            return this.elapsedMillis + (System.currentTimeMillis() - this.startTime);
        } else {
            return this.elapsedMillis;
        }
    }

    /**
     * Adds an amount to the elapsed time. Could be used for making up or skipping time.
     *
     * @param amountMillis amount in milliseconds to add
     */
    public void addElapsed(long amountMillis) {
        // A negative amount subtracts time; nothing clamps the total at zero.
        this.elapsedMillis += amountMillis;
    }
}
