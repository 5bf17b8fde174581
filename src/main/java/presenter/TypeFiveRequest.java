package presenter;

/**
 * Opens the system page where the user allows the app's alert windows; on this Android it is the
 * same page as the overlay permission.
 */
public class TypeFiveRequest extends TypeFourRequest {

    public TypeFiveRequest(PermissionHost host) {
        super(host);
    }
}
