/*
 * Extends ValueWriter to read the value at a key path out of nested Maps, fanning out over arrays
 * and lists on the way. setValueAtPath consumes one key per step and recurses into each collection
 * element for the remaining keys. It records nulls and collection sizes through the recorder.
 * resolveIndex switches to the superclass rule once any collection has been met.
 */
package presenter;

import java.util.List;
import java.util.Map;

public class NestedValueBinder<T> extends ValueWriter<T> {

    /**
     * Set on the first array or list found and never cleared in this class, so resolveIndex defers
     * to the superclass for the rest of this binder's life.
     */
    private boolean handlingCollection;

    public NestedValueBinder(String path, String root) {
        super(path, root);
    }

    public NestedValueBinder(String path, String root, boolean prefixRoot) {
        super(path, root, prefixRoot);
    }

    public NestedValueBinder(String path, String root, boolean prefixRoot, ValueFilter<T> filter) {
        super(path, root, prefixRoot, filter);
    }

    public NestedValueBinder(String path, String root, boolean prefixRoot, ValueConverter<T> converter) {
        super(path, root, prefixRoot, converter);
    }

    public NestedValueBinder(String path, String root, boolean prefixRoot, ValueFilter<T> filter, ValueConverter<T> converter) {
        super(path, root, prefixRoot, filter, converter);
    }

    @Override
    protected void setValueAtPath(String[] keys, int lastKeyIndex, Object data, int level, boolean allowNullData) throws NoSuchFieldException, IllegalAccessException {

        // Example: keys {a,b} with data {a:[{b:1},{b:2}]} and lastKeyIndex 0. Index 0 reads the
        // list, each element is walked with index 1, 1 and then 2 are appended, and size 2 is
        // marked at the current level.
        for (int index = lastKeyIndex; index < keys.length; index++) {

            // Obj 为 null
            if (data == null) {
                appendValue(null, allowNullData);
                setValue(null);
                getRecorder().markNull(level, allowNullData);
                return;
            }

            // A non-Map value before the path ends stops the walk silently, with nothing appended.
            if (!(data instanceof Map)) {
                return;
            }

            data = ((Map) data).get(keys[index]);

            if (isCollection(data)) {
                int nextLevel = level + 1;

                // Array or List
                if (data.getClass().isArray()) {
                    handlingCollection = true;
                    Object[] objects = (Object[]) data;
                    setCollectionType(1);

                    for (Object item : objects) {
                        // When the collection sits at the last key, its elements are the values.
                        // Otherwise each element is walked for the remaining keys one level
                        // deeper.
                        if (index == keys.length - 1) {
                            appendValue((T) item, true);
                        } else {
                            setValueAtPath(keys, index + 1, item, nextLevel, true);
                        }
                    }
                    getRecorder().markSize(nextLevel - 1, objects.length, allowNullData);

                } else {
                    List items = (List) data;
                    setCollectionType(2);
                    handlingCollection = true;

                    for (Object item : items) {
                        if (index == keys.length - 1) {
                            appendValue((T) item, true);
                        } else {
                            setValueAtPath(keys, index + 1, item, nextLevel, true);
                        }
                    }
                    getRecorder().markSize(nextLevel - 1, items.size(), allowNullData);
                }

                // 数组是特殊结构，后面的字段赋值不再适用，所以直接走到这里
                return;
            }

            if (index == keys.length - 1) {
                if (data == null) {
                    getRecorder().markNull(level, allowNullData);
                }
                appendValue((T) data, true);
                setValue((T) data);
            }
        }
    }

    @Override
    public int resolveIndex(ValueNode section, int level) {
        if (handlingCollection) {
            return super.resolveIndex(section, level);
        }
        // Without any collection, the index comes from the section, and defaults to 1 when the
        // section has no indices.
        return section.getIndices() == null ? 1 : section.getIndices()[level];
    }
}
