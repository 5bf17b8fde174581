/*
 * Presenter and view pair for a question list. requestList starts from a masterId and requestMore
 * continues from a loadMoreIndex, while the view offers loading, message, data and error
 * callbacks.
 */
package presenter;

public interface QaListContract {
    interface QaListPresenter extends BaseContract.BasePresenter {
        void requestList(String requestTag, long masterId, int serialId, String title);

        void requestMore(String requestTag, long loadMoreIndex, int serialId, String title);
    }

    interface QaListView extends BaseContract.BaseView<QaListPresenter> {
        void showMessage(String message);

        /**
         * Works like showData, plus an isRefresh flag.
         */
        void showDataWithFlag(Object data, String title, boolean isRefresh);

        void showLoading();

        void hideLoading();

        void showData(Object data, String title);

        void showError(String message);

    }
}
