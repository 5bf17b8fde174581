package presenter;

/**
 * Asks the personal centre's pages to end their refresh (posted when the account data changed).
 */
public class RefreshEvent {
}
