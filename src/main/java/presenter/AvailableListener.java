package presenter;

/**
 * A ResultCallback that takes results unless it says otherwise: listeners that can go away
 * (a closed screen) override isAvailable.
 */
public interface AvailableListener<T> extends ResultCallback<T> {
    @Override
    default boolean isAvailable() {
        return true;
    }
}
