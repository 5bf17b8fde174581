package presenter;

/**
 * Posted when the improve-info step has finished the login, so the phone-entry screen that led
 * there closes too.
 */
public class LoginSuccessEvent {
}
