/*
 * Loads the top-level sort categories for a car series. It then loads a paged second-level sort
 * plus list for the chosen system and symptom. Both requests build a parameter map, go out through
 * the QaRemoteDataSource created in the constructor, are registered via add, and deliver only
 * while isSelected holds. Null responses become empty beans, so the view always receives an
 * object.
 */
package presenter;

import android.text.TextUtils;

import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libinteraction_qa.model.CarReportSortBean;
import com.ralvadex.libinteraction_qa.model.CarSecondSortAndList;

import java.util.HashMap;

public class CarReportSortPresenter extends BasePresenter5 implements CarReportSortContract.CarReportSortPresenter {
    private CarReportSortContract.CarReportSortView view;
    private QaRemoteDataSource api;

    public CarReportSortPresenter(CarReportSortContract.CarReportSortView view) {
        this.view = view;
        this.api = new QaRemoteDataSource();
    }

    @Override
    public void toggle() {
    }

    @Override
    public boolean isSelected() {
        return view != null && view.hasSelection();
    }

    @Override
    public void loadSort(String tag, int serialId) {
        // Only the series id is sent, and the top level is not paged.
        final HashMap map = new HashMap();
        map.put("serialId", serialId);
        add(HttpClient.request(api.fetchCarReportSort(map))
                .callback(new ResultCallback() {

                    @Override
                    public void onSuccess(String tag, Object result) {
                        handleResult(tag, (HttpResult) result);
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        // Failures of this load go to showSortError, while second-level failures
                        // go to showListError, so the view can report them in different places.
                        view.showSortError(tag, e);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                    public void handleResult(String tag, HttpResult<CarReportSortBean> result) {
                        if (result != null) {
                            view.showSortResult(tag, result.data);
                        } else {
                            view.showSortResult(tag, new CarReportSortBean());
                        }
                    }
                }).tag(tag).execute());
    }

    @Override
    public void loadSecondSort(String tag, final int serialId, final int systemId, final int symptomId, int pageIndex, int pageSize, String lastId) {
        final HashMap map = new HashMap();
        map.put("serialId", serialId);
        map.put("systemId", systemId);
        map.put("symptomId", symptomId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // The "lastid" cursor is sent only when lastId is non-empty; a null or empty lastId
        // requests a page without one.
        if (!TextUtils.isEmpty(lastId)) {
            map.put("lastid", lastId);
        }
        add(HttpClient.request(api.fetchCarSecondSort(map))
                .callback(new ResultCallback() {
                    @Override
                    public void onFail(String tag, Throwable e) {
                        view.showListError(tag, e);
                    }

                    @Override
                    public void onSuccess(String tag, Object result) {
                        handleResult(tag, (HttpResult) result);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                    public void handleResult(String tag, HttpResult<CarSecondSortAndList> result) {
                        if (result != null) {
                            view.showSecondSort(tag, result.data, systemId, symptomId);
                        } else {
                            view.showSecondSort(tag, new CarSecondSortAndList(), systemId, symptomId);
                        }
                    }
                }).tag(tag).execute());
    }
}
