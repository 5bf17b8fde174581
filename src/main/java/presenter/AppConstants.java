package presenter;

/**
 * Constants of the app's API client.
 */
public final class AppConstants {

    private AppConstants() {
    }

    /**
     * The client id that request signatures start with (the maker's value is not in the tree).
     */
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
}
