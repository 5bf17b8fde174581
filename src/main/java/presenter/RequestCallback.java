/*
 * Tagged listener for the start of a request, its success with a result, and its failure.
 */
package presenter;

public interface RequestCallback {
    void onRequestStart(String tag);

    void onRequestSuccess(String tag, Object result);

    void onRequestFail(String tag, Throwable throwable);

    boolean canReceive();
}
