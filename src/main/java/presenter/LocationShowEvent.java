package presenter;

/**
 * The user changed whether their city shows on their profile: success is the new setting and
 * message the city name shown.
 */
public class LocationShowEvent {
    public boolean success;
    public String message;

    public LocationShowEvent(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
