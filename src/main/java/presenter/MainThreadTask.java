/*
 * A main-thread Runnable carrying an optional value, set with withValue before posting, which is
 * passed to onExecute. Setting cancelled before run() diverts the task to onCancel instead. The
 * started and finished flags record progress, and finished stays false if onExecute throws.
 */
package presenter;

public abstract class MainThreadTask<T> implements java.lang.Runnable {

    protected T value;

    protected String name;

    private boolean cancelled = false;
    private boolean finished = false;
    private boolean started = false;

    public MainThreadTask(String name) {
        this.name = name;
    }

    /**
     * Called from main thread
     */
    @Override
    public void run() {
        // Cancelling only takes effect if it happens before this check; once onExecute has begun,
        // it runs to completion.
        if(!cancelled) {
            started = true;
            onExecute(value);
            finished = true;
        } else {
            onCancel();
        }
    }

    /**
     * Execute your main thread code here, the context is clear.
     *
     * @param value optional object value related to main thread task
     */
    public abstract void onExecute(T value);

    protected void onCancel() {}

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isStarted() {
        return started;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public String getName() {
        // A null name reads as an empty string, and toString returns the same text.
        return name == null ? "" : name;
    }

    public MainThreadTask withValue(T value) {
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        return getName();
    }
}
