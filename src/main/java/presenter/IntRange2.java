/*
 * Holds start, end, step and an enabled flag in public fields. Constructors without a step
 * parameter leave step at 0, and those without enable leave enabled false.
 */
package presenter;

public class IntRange2 {

    public int start;
    public int end;
    public int step;
    public boolean enabled;

    public IntRange2(int from, int to) {
        start = from;
        end = to;
    }

    public IntRange2(int from, int to, int step, boolean enable) {
        start = from;
        end = to;
        this.step = step;
        this.enabled = enable;
    }

    public IntRange2(int from, int to, boolean enable) {
        start = from;
        end = to;
        this.step = step;
        this.enabled = enable;
    }

    public IntRange2(int from, int to, int step) {
        start = from;
        end = to;
        this.step = step;
    }
}
