/*
 * Declares a view that shows a login dialog for a FragmentActivity with a reason, and that binds
 * RxJava observers for login status and loading visibility.
 */
package presenter;

import android.support.v4.app.FragmentActivity;

public interface ObservableContract {

    interface ObservableView {
        void showLoginDialog(FragmentActivity fragment, String reason);

        /**
         * @param loginStatus   登陆状态
         * @param loading    加载框的显示隐藏
         */
        void bindStatus(io.reactivex.Observer<Integer> loginStatus, io.reactivex.Observer<Boolean> loading);
    }

}
