/*
 * Holds a single callback type that hands back a text and a serial info string on submit.
 */
package presenter;

public interface QaCallbacks {

    interface QaSubmitCallback {
        void submit(String text, String serialInfo);
    }
}
