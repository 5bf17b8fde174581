package presenter;

/**
 * A DataCallback that takes results unless it says otherwise: callbacks that can go away (a
 * closed screen) override isAvailable.
 */
public interface AvailableCallback<T> extends DataCallback<T> {
    @Override
    default boolean isAvailable() {
        return true;
    }
}
