/*
 * Base contracts in which a view reports whether it is active and a presenter exposes start().
 */
package presenter;

public interface MvpContract {
    interface View2<T extends Presenter> {

        boolean isActive();

        void onDestroy2();

    }

    interface Presenter {

        void start();

    }
}
