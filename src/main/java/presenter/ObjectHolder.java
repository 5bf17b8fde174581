/*
 * Soft-reference holder that is valid while its referent has not been collected.
 */
package presenter;

public class ObjectHolder extends SoftReferenceHolder<Object> {

    public ObjectHolder(Object object) {
        super(object);
    }

    @Override
    public boolean isValid() {
        return get()!=null;
    }
}
