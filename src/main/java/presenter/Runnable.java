/*
 * A single no-argument run method. Inside package presenter the name Runnable resolves here, not
 * to java.lang.Runnable.
 */
package presenter;

public interface Runnable {
    void run();
}
