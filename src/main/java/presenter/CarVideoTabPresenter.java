/*
 * Loads the video tabs for one page id from VideoApi and hands the result to the view, tracking
 * the subscription with addDisposable so that refreshVideos can cancel it.
 */
package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.news.model.CarVideoTabModel;

import io.reactivex.disposables.Disposable;

/**
 * model as {@link CarVideoTabModel}
 */
public class CarVideoTabPresenter extends BasePresenter2 implements CarVideoTabContract
        .Presenter {
    private VideoApi repository;
    private CarVideoTabContract.CarVideoTabView view;

    public CarVideoTabPresenter(CarVideoTabContract.CarVideoTabView view) {
        this.view = view;
        this.repository =
                new VideoApi();
    }

    @Override
    public void refreshVideos() {
        // Refreshing only disposes the tracked subscriptions; it does not reload.
        dispose();
    }

    @Override
    public void loadVideos(String pageId) {
        repository.getCarVideoTab(pageId).subscribe(new CacheCallback<HttpResult<CarVideoTabModel>>
                () {
            @Override
            public void handleSuccess(HttpResult<CarVideoTabModel> result) {
                if (null == view || !view.isActive()) {
                    return;
                }
                view.hideLoading();
                // result.data is passed as-is, with no validity check on the result.
                view.showVideoTabs(result.data);
            }

            @Override
            public void handleError(Throwable e) {
                if (null == view || !view.isActive()) {
                    return;
                }
                // On error the view is told to hide loading and then to show loading, in that
                // order.
                view.hideLoading();
                view.showLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }
}
