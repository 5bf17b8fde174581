/*
 * Loads the column list through AvailableCallback and shows it when the result succeeds and is
 * non-empty. onSuccess hides loading otherwise, while deliver only shows valid data and never
 * hides loading. refreshColumns disposes subscriptions instead of reloading.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.news.model.ColumnListModel;

import java.util.List;

public class ColumnListPresenter extends BasePresenter2 implements ColumnListContract
        .ColumnListPresenter {

    private ColumnListContract.ColumnListView view;
    private ColumnListRepository repository;

    public ColumnListPresenter(ColumnListContract.ColumnListView view) {
        this.view = view;
        this.repository = new ColumnListRepository();
    }

    @Override
    public void loadColumns() {
        repository.loadColumnList(new AvailableCallback<HttpResult<List<ColumnListModel>>>() {
            @Override
            public void onSuccess(String uri, HttpResult<List<ColumnListModel>> httpResult) {
                if (view == null || !view.isActive()) return;
                // Requires both the success flag and non-empty data; a successful but empty result
                // is handled like a failure.
                if (httpResult.isSuccess() && !CollectionUtils.isEmpty(httpResult
                        .data)) {
                    view.showColumns(httpResult.data);
                } else {
                    view.hideLoading();
                }
            }

            @Override
            public void deliver(String uri, HttpResult<List<ColumnListModel>> httpResult) {
                if (null == view || !view.isActive()) {
                    return;
                }
                if (httpResult.isSuccess() && !CollectionUtils.isEmpty(httpResult.data)) {
                    view.showColumns(httpResult.data);
                }
            }

            @Override
            public void onFail(String uirStr, Throwable throwable) {
                if (view == null || !view.isActive()) return;
                view.hideLoading();
            }

            @Override
            public boolean isAvailable() {
                return CallbackHelper.accepts(this);
            }
        });
    }

    @Override
    public void refreshColumns() {
        dispose();
    }
}
