package presenter;

/**
 * A paged list's presenter: the list actions, and the page that the next request asks for. Its
 * requests end with detachView.
 */
public abstract class IndexedDisposablePresenter extends BasePresenter implements VideoListContract3.VideoListActions {

    public abstract int getCurrentIndex();
}
