package presenter;

/**
 * Only redeclares isAvailable from ResultCallback and adds no members.
 */
public interface AvailableListener<T> extends ResultCallback<T> {
    @Override
    boolean isAvailable();
}
