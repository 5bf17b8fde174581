package presenter;

/**
 * Where a chart marker is drawn relative to its point, in pixels.
 */
public class OffsetPoint {

    public float x;
    public float y;

    public OffsetPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
