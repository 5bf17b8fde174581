/*
 * Loads the full car-series list for the forum through NetRequestHelper with a cache-and-remote
 * policy. It unwraps each result from a CacheResult before passing it to a CarSeriesView. The view
 * receives either the series list or an error code: 0 when nothing arrived or the request failed,
 * and 1 when a result arrived without series data.
 */
package presenter;

import com.ralvadex.interaction.forum.model.ForumCarSeriesBean;
import com.ralvadex.interactionbase.utils.NetRequestHelper;
import com.ralvadex.libcommon.filecache.rxcache.data.CacheResult;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class ForumSeriesPresenter extends BasePresenter5 implements CarSeriesContract.CarSeriesModel {

    private ForumApi2 requestParams = new ForumApi2();

    private CarSeriesContract.CarSeriesView view;

    public ForumSeriesPresenter(CarSeriesContract.CarSeriesView view) {
        this.view = view;
    }

    public void loadSeriesList() {
        // Used as the request tag. It is separate from cacheKey, which controls where the cached
        // result is stored.
        final String cacheTag = "getSeriesList";
        RequestCallback requestCallBack = new RequestCallback() {
            @Override
            public void onRequestStart(String requestTag) {

            }

            @Override
            public void onRequestSuccess(String requestTag, Object object) {
                // A successful object is unwrapped from CacheResult to the HttpResult inside. A
                // null object gives code 0, a null or empty data list gives code 1, and a
                // non-empty list is shown with 1 as its second argument.
                if (object != null) {
                    HttpResult<List<ForumCarSeriesBean>> getResult =
                            ((CacheResult<HttpResult<List<ForumCarSeriesBean>>>)object).getData();
                    if(getResult != null && getResult.data != null && !CollectionUtils.isEmpty(getResult.data)) {
                        view.showCarSeries(getResult.data, 1);
                    } else {
                        view.showErrorCode(1);
                    }
                } else {
                    view.showErrorCode(0);
                }
            }

            @Override
            public void onRequestFail(String requestTag, Throwable e) {
                // A failure clears the view to its empty state before reporting code 0.
                view.showEmpty();
                view.showErrorCode(0);
            }

            @Override
            public boolean canReceive() {
                return isSelected();
            }
        };

        // A fixed key, so every instance and call reads and writes the same cached series list.
        String cacheKey = "com.ralvadex.interaction.forum.presenter.ForumSeriesPresenter.getSeriesList.allForum";
        // The anonymous TypeToken subclass keeps the generic type
        // HttpResult<List<ForumCarSeriesBean>> at runtime for deserialising the cached data.
        Type type = new TypeToken<HttpResult<List<ForumCarSeriesBean>>>() {
        }.getType();

        Disposable disposable = NetRequestHelper.requestWithCache(cacheTag, requestParams.fetchCarSeries(), requestCallBack, cacheKey, type, CachePolicy.cacheAndRemote());
        add(disposable);
    }

    @Override
    public void toggle() {

    }

    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }
}
