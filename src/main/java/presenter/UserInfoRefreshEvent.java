package presenter;

/**
 * Posted (sticky) when the signed-in user's details were reloaded.
 */
public class UserInfoRefreshEvent {
}
