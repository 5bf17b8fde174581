/*
 * Abstract fixed-capacity float array with a write cursor, an index window and scale factors. This
 * class only stores them, and subclasses define through add how items become floats.
 */
package presenter;

public abstract class FloatSeriesBuffer<T> {

    public final float[] values;

    protected int position = 0;

    protected float scaleX = 1f;
    protected float scaleY = 1f;

    protected int startIndex = 0;
    protected int endIndex = 0;

    public FloatSeriesBuffer(int size) {
        this.position = 0;
        this.values = new float[size];
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex < 0 ? 0 : startIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex < 0 ? 0 : endIndex;
    }

    public abstract void add(T item);


    /**
     * Only rewinds the cursor; the old values stay in the array.
     */
    public void reset() {
        this.position = 0;
    }


    /**
     * Returns the capacity, not the number of items added.
     */
    public int size() {
        return values.length;
    }

    public void setScale(float sx, float sy) {
        scaleX = sx;
        scaleY = sy;
    }
}
