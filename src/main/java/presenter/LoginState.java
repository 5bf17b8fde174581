package presenter;

/**
 * A login-module presenter: start is called once its screen is ready.
 */
public interface LoginState {

    void start();
}
