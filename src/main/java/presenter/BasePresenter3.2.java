package presenter;

/**
 * Contract shared by presenters that load members and receive lifecycle calls.
 */
public interface BasePresenter3 {

    void loadMembers();

    void onPause();

    void onResume();

    void onDestroy();
}
