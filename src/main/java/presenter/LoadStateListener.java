package presenter;

/**
 * Contract shared by presenters that load members and receive lifecycle calls.
 */
public interface LoadStateListener {

    void loadMembers();

    void onPause();

    void onResume();

    void onDestroy();
}
