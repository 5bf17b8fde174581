package presenter;

/**
 * Posted (sticky) when the user's account details changed (user event code 12).
 */
public class AccountUpdateEvent {
}
