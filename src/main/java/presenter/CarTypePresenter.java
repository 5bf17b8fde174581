/*
 * Fetches the car types for one serial id over HTTP and sends the list to a RongCarTypeView. The
 * request's disposable is kept in the inherited SafeCompositeDisposable.
 */
package presenter;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.rongyun.model.RongCarTyepBean;
import com.ralvadex.rongyun.model.RongCarTyepResponseBean;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class CarTypePresenter extends SafeCompositeDisposable {

    private GroupChatApi repository;
    private RongCarTypeView view;

    public CarTypePresenter(RongCarTypeView view) {
        this.view = view;
        repository = new GroupChatApi();
    }

    public void loadCarTypes(long mSerialId) {
        Observable<HttpResult<RongCarTyepResponseBean>> observable = repository.getCarTypeInfo(mSerialId);
        Disposable disposable = HttpClient.request(observable).callback(new ResultCallback<HttpResult<RongCarTyepResponseBean>>() {
            @Override
            public void onSuccess(String source, HttpResult<RongCarTyepResponseBean> data) {
                // A null or unsuccessful result and an empty list are handled alike, with
                // setLoading(true).
                if (data != null && data.isSuccess()) {
                    if (data.data == null || CollectionUtils.isEmpty(data.data.list)) {
                        view.setLoading(true);
                        return;
                    }
                    // This is reached only when the result is successful and its list is
                    // non-empty.
                    view.showCarTypes(data.data.list);
                } else {
                    view.setLoading(true);
                }
            }

            @Override
            public void onFail(String source, Throwable t) {
                // Only a transport failure reaches setEmpty(true).
                view.setEmpty(true);
            }

            @Override
            public boolean isAvailable() {
                // Always available, so the result is delivered whatever state the view is in.
                return true;
            }
        }).execute();
        // Tracks the request alongside any others started by this presenter.
        addDisposables(disposable);
    }
}
