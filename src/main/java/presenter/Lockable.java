/*
 * Something that reports whether it is enabled and can be enabled, with no way to disable it.
 */
package presenter;

public interface Lockable {
    boolean isEnabled();

    void enable();
}
