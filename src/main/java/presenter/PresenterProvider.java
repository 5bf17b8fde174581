package presenter;

/**
 * Gives callers the DisposableManager to register their subscriptions with.
 */
public interface PresenterProvider {
    /**
     * @return DisposableManager presenter
     */
    DisposableManager getPresenter();
}
