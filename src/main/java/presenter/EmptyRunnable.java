/*
 * A no-op run for this package's own Runnable interface, which takes precedence over
 * java.lang.Runnable here.
 */
package presenter;

public class EmptyRunnable implements Runnable {
    @Override
    public void run() {
    }
}
