package presenter;

/**
 * Receives each tracking event that the event library hands over for upload.
 */
public interface EventCallback {

    void onEvent(EventData event);
}
