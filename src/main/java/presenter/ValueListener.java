/*
 * Callback that receives one int value, passed in as an index parameter.
 */
package presenter;

public interface ValueListener {
    void onValue(int index);
}
