/*
 * Lets an implementing object report its update time as a String.
 */
package presenter;

public interface UpdateTimeProvider {
    String getUpdateTime();
}
