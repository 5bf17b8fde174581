/*
 * Pairs a bare presenter with a view that gets either a result or an error, each tagged by a
 * string.
 */
package presenter;

public interface ForumResultContract {
    interface ForumResultModel extends BaseContract.BasePresenter {
    }

    interface ForumResultView extends BaseContract.BaseView<ForumResultModel> {
        void showResult(String tag, Object result);

        void showError(String tag, Throwable e);
    }
}
