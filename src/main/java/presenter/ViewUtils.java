/*
 * Static helper whose attach method has an empty body, so calling it has no effect.
 */
package presenter;

public abstract class ViewUtils {

    public static void attach(ViewCallback viewHolder) {
    }
}
