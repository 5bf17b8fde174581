/*
 * Callback that receives the new value whenever an int index changes.
 */
package presenter;

public interface IndexCallback {
    void onIndexChanged(int index);
}
