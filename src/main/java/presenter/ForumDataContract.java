/*
 * Declares a data request keyed by type and key, and a view with success, result, failure, error
 * and completion callbacks whose bound presenter type is ForumPostListPresenter.
 */
package presenter;

public interface ForumDataContract {
    interface ForumDataModel extends BaseContract.BasePresenter {
        void requestData(String type, String key, int extraMsg);
    }

    interface ForumDataView extends BaseContract.BaseView<ForumPostListPresenter> {

        void onFailure(Throwable e);

        void onResult(Object result);

        void onError(Throwable e);

        void onSuccess(Object data);

        void onComplete();
    }
}
