/*
 * Base class for a unit of work handed to an executor. setData stores the input, run passes it to
 * the subclass's process, and the started and finished flags record progress. Calling
 * setCancelled(true) before run makes run call onCancel instead, which leaves both flags false.
 */
package presenter;

public abstract class AbstractTask<T> implements Runnable {
    protected String taskName;
    private boolean cancelled = false;
    private boolean finished = false;
    private boolean started = false;
    protected T data;

    public AbstractTask(String taskName) {
        this.taskName = taskName;
    }

    public abstract void process(T data);

    @Override
    public void run() {
        if (!cancelled) {
            started = true;
            process(data);
            // Reached only when process returns normally; if it throws, started stays true and
            // finished stays false.
            finished = true;
        } else {
            onCancel();
        }
    }

    protected void onCancel() {
    }

    // ===================
    // Setters & Getters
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
        return taskName == null ? "" : taskName;
    }

    public AbstractTask setData(T data){
        this.data = data;
        return this;
    }

    @Override
    public String toString() {
        return getName();
    }
}
