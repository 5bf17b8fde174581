/*
 * Builds two location- and device-tagged requests for a Q&A home screen and routes their results
 * to a single view. Each load method fills a parameter map from CityLocator coordinates, Build
 * brand and model, and the caller's trigger and refresh counters. It sends the map through
 * HttpClient with a fixed cache key and a Gson TypeToken for the response shape, and passes the
 * executed request to add. Results go through a private helper that turns a null wrapper or null
 * payload into a view error. Every callback is gated by isSelected, which needs a non-null view
 * that reports a selection.
 */
package presenter;

import android.os.Build;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libinteraction_qa.model.QaHomeQaResponse;
import com.ralvadex.libinteraction_qa.model.QaHomeTopSortData;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QaHomePresenter extends BasePresenter5 implements QaHomeContract.QaHomePresenter {

    /**
     * Receives every result and error; it is set only in the constructor, and isSelected checks it
     * for null.
     */
    private QaHomeContract.QaHomeView qaHomeView;

    private QaRemoteDataSource api = new QaRemoteDataSource();

    public QaHomePresenter(QaHomeContract.QaHomeView qaHomeView) {
        this.qaHomeView = qaHomeView;
    }

    /**
     * Sends the parameters through fetchHomeTopSort and shows the list with showTopSort, while
     * failures go to showHomeError; the cache key string is fixed, so it does not vary with tag or
     * the counters.
     */
    @Override
    public void loadHomeQa(String tag, int requestTrigger, int refreshTimes) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("cityId", CityLocator.getCityId());
        parameters.put("lat", CityLocator.getLatitudeCity());
        parameters.put("lng", CityLocator.getLongitudeCity());
        parameters.put("brand", android.os.Build.BRAND);
        parameters.put("model", android.os.Build.MODEL);
        parameters.put("requestTrigger", requestTrigger);
        parameters.put("refreshTimes", refreshTimes);
        // The value returned by execute is handed to add from BasePresenter5, so this request is
        // registered alongside the presenter's other requests.
        add(HttpClient.request(api.fetchHomeTopSort(parameters))
                .tag(tag)
                .cacheKey("com.ralvadex.libinteraction_qa.presenter.QaHomePresenter.getTopSortData")
                .cachePolicy(SchedulerProvider.mainThread())
                .type(new TypeToken<HttpResult<List<QaHomeTopSortData>>>() {}.getType())
                .subscribe(new DataCallback<HttpResult<List<QaHomeTopSortData>>>() {

                    @Override
                    public void deliver(String cacheKey,
                            HttpResult<List<QaHomeTopSortData>> data) {
                        topSortCallback(cacheKey, data);
                    }

                    @Override
                    public void onSuccess(String cacheKey,
                            HttpResult<List<QaHomeTopSortData>> data) {
                        topSortCallback(cacheKey, data);
                    }

                    @Override
                    public void onFail(String cacheKey, Throwable e) {
                        qaHomeView.showHomeError(cacheKey, e);
                    }

                    // Returning isSelected makes the callback report itself unavailable once the
                    // view is null or has no selection.
                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }
                })
                .execute());
    }

    /**
     * Both deliver and onSuccess arrive here; a null wrapper or null data becomes a bare Throwable
     * for showHomeError rather than a null passed to showTopSort, while an empty but non-null list
     * still goes to showTopSort.
     */
    private void topSortCallback(String cacheKey, HttpResult<List<QaHomeTopSortData>> data) {
        if (data == null || data.data == null) {
            qaHomeView.showHomeError(cacheKey, new Throwable());
        } else {
            qaHomeView.showTopSort(cacheKey, data.data);
        }
    }

    /**
     * Sends the same parameters as loadHomeQa plus lastid fixed at 0, this time through
     * fetchHomeQa; results go to showHomeQa and failures to showTopSortError.
     */
    @Override
    public void loadTopSort(String tag, int requestTrigger, int refreshTimes) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("cityId", CityLocator.getCityId());
        parameters.put("lat", CityLocator.getLatitudeCity());
        parameters.put("lng", CityLocator.getLongitudeCity());
        parameters.put("brand", android.os.Build.BRAND);
        parameters.put("model", android.os.Build.MODEL);
        parameters.put("requestTrigger", requestTrigger);
        parameters.put("refreshTimes", refreshTimes);
        parameters.put("lastid", 0);
        add(HttpClient.request(api.fetchHomeQa(parameters))
                .tag(tag)
                .cacheKey("com.ralvadex.libinteraction_qa.presenter.QaHomePresenter.getHighQualityData")
                .cachePolicy("getHigQualityTag".equals(tag) ? SchedulerProvider
                        .mainThread() : SchedulerProvider.ioThread())
                .type(new TypeToken<HttpResult<QaHomeQaResponse>>() {}.getType())
                .subscribe(
                        new DataCallback<HttpResult<QaHomeQaResponse>>() {
                            @Override
                            public void deliver(String cacheKey,
                                    HttpResult<QaHomeQaResponse> data) {
                                // deliver passes isNext false and onSuccess passes true, so
                                // showHomeQa can tell which of the two paths produced the data.
                                highQualityCallback(data, cacheKey, false);
                            }

                            @Override
                            public void onSuccess(String cacheKey,
                                    HttpResult<QaHomeQaResponse> data) {
                                highQualityCallback(data, cacheKey, true);
                            }

                            @Override
                            public void onFail(String cacheKey, Throwable e) {
                                qaHomeView.showTopSortError(cacheKey, e);
                            }

                            @Override
                            public boolean isAvailable() {
                                return isSelected();
                            }
                        })
                .execute());
    }

    /**
     * A null wrapper or null data is reported through showTopSortError with a bare Throwable;
     * anything else is forwarded together with isNext.
     */
    private void highQualityCallback(HttpResult<QaHomeQaResponse> data, String cacheKey,
            boolean isNext) {
        if (data == null || data.data == null) {
            qaHomeView.showTopSortError(cacheKey, new Throwable());

        } else {
            qaHomeView.showHomeQa(cacheKey, data.data, isNext);
        }

    }

    @Override
    public boolean isSelected() {
        return qaHomeView != null && qaHomeView.hasSelection();
    }

    /**
     * Empty, so calling toggle on this presenter has no effect.
     */
    @Override
    public void toggle() {

    }
}
