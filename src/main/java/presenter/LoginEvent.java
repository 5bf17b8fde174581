package presenter;

/**
 * Posted on the EventBus once a login has completed; the login screens that are still open close
 * themselves when it arrives.
 */
public class LoginEvent {
}
