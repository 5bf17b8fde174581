package presenter;

/**
 * A login-module screen driven by a presenter of type P.
 */
public interface MvpView<P> {

    /**
     * Whether the screen can still take results (it has not gone away meanwhile).
     */
    boolean isActive();

    void setPresenter(P presenter);
}
