package presenter;

/**
 * Only redeclares isAvailable from DataCallback and adds no members.
 */
public interface AvailableCallback<T> extends DataCallback<T> {
    @Override
    boolean isAvailable();
}
