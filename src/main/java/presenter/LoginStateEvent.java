package presenter;

/**
 * Posted (sticky) when the user logs in or out, after the personal centre's user info has been
 * refreshed or cleared.
 */
public class LoginStateEvent {
}
