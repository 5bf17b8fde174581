/*
 * Integer constants for a two-state toggle, where off is 0 and on is 1.
 */
package presenter;

public interface ToggleState {
    int TOGGLE_OFF = 0;
    int TOGGLE_ON = 1;
}
