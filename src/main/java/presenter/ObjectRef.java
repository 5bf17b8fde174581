/*
 * Soft reference to any object, alive while it is not yet cleared.
 */
package presenter;

public class ObjectRef extends SoftValue<Object> {
    public ObjectRef(Object ref) {
        super(ref);
    }

    @Override
    public boolean isAlive() {
        return get() != null;
    }
}
