/*
 * Loads a car-report question's detail and its page of similar questions, and reads an app-config
 * flag into loanState. Each network load builds a parameter map and sends it through the
 * QaRemoteDataSource created in the constructor. The request is handed to add from BasePresenter5,
 * and results return to the view under the caller's tag. Every callback's isAvailable defers to
 * isSelected, so delivery depends on the view being present and reporting a selection.
 */
package presenter;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;

import com.ralvadex.libcommon.config.finals.AppConfigManager;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libinteraction_qa.model.CarReportDetail;
import com.ralvadex.libinteraction_qa.model.CarReportSimilarQuestion;
import com.ralvadex.carmodel.bean.ResIOSAppStoreBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class CarReportQuestionPresenter extends BasePresenter5 implements CarReportDetailContract.CarReportDetailPresenter {

    private CarReportDetailContract.CarReportDetailView view;
    private QaRemoteDataSource api;
    private boolean finished;
    /**
     * Holds 0 until requestLoanState gets an answer. It then becomes 1 when the config's iOS loan
     * entry is shown, 2 when it is not, and -1 when the config is null or the lookup fails.
     */
    private int loanState;

    public CarReportQuestionPresenter(CarReportDetailContract.CarReportDetailView view) {
        this.view = view;
        this.api = new QaRemoteDataSource();
    }

    @Override
    public void loadSimilar(String tag, String questionId, String lastId, int symptomId, int pageIndex, int pageSize, int serialId) {
        // Every similar-question request carries the city id from CityLocator. The "lastid" key is
        // added only for a non-empty lastId, so a first page sends no cursor key at all.
        final HashMap map = new HashMap();
        map.put("questionId", questionId);
        map.put("symptomId", symptomId);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("serialId", serialId);
        map.put("cityId", CityLocator.getCityId());
        if (!TextUtils.isEmpty(lastId)) {
            map.put("lastid", lastId);
        }
        // The callbacks receive the tag set by .tag(tag) and forward it to the view, which lets
        // the view tell concurrent loads apart.
        add(HttpClient.request(api.fetchCarReportSimilar(map))
                .callback(new ResultCallback() {

                    @Override
                    public void onSuccess(String tag, Object carReportSimilarQuestion) {
                        handleResult(tag, (HttpResult) carReportSimilarQuestion);
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        view.showSimilarError(tag, e);
                    }

                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                    // A null response is replaced with an empty CarReportSimilarQuestion, so
                    // showSimilar always gets a non-null object. loadDetail does not do this and
                    // forwards null.
                    public void handleResult(String tag, HttpResult<CarReportSimilarQuestion> result) {
                        if (result != null) {
                            view.showSimilar(tag, result.data);
                        } else {
                            view.showSimilar(tag, new CarReportSimilarQuestion());
                        }
                    }
                }).tag(tag).execute());
    }

    @Override
    public void loadDetail(String tag, String questionId) {
        final HashMap map = new HashMap();
        map.put("questionId", questionId);
        map.put("cityId", CityLocator.getCityId());
        add(HttpClient.request(api.fetchCarReportDetail(map))
                .callback(new ResultCallback() {
                    @Override
                    public void onSuccess(String tag, Object carReportDetail) {
                        handleResult(tag, (HttpResult) carReportDetail);
                    }

                    @Override
                    public void onFail(String tag, Throwable e) {
                        view.showDetailError(tag, e);
                    }


                    @Override
                    public boolean isAvailable() {
                        return isSelected();
                    }

                    // A null response reaches showDetail as null, so the view has to handle a
                    // missing detail itself.
                    public void handleResult(String tag, HttpResult<CarReportDetail> result) {
                        if (result != null) {
                            view.showDetail(tag, result.data);
                        } else {
                            view.showDetail(tag, null);
                        }
                    }
                }).tag(tag).execute());
    }


    @Override
    public void requestLoanState() {
        // The config is fetched asynchronously under the "iOSAppStore" key, and the subscription
        // is registered through add like the HTTP requests.
        Disposable disposable = AppConfigManager.getAppConfigAsync("iOSAppStore", ResIOSAppStoreBean.class)
                .subscribe(new Consumer<ResIOSAppStoreBean>() {
                    @Override
                    public void accept(ResIOSAppStoreBean resIOSAppStoreBean) {
                        if (resIOSAppStoreBean != null) {
                            // Only the shown and not-shown cases reach the view, through
                            // showErrorCode. A null config or an error sets -1 without notifying
                            // it, so getLoanState is the only way to read that outcome.
                            loanState = resIOSAppStoreBean.getiOSLoan().isShown() ? 1 : 2;
                            view.showErrorCode(loanState);
                        } else {
                            loanState = -1;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        loanState = -1;
                    }
                });
        add(disposable);
    }

    @Override
    public void toggle() {
    }

    public int getLoanState() {
        return loanState;
    }

    @Override
    public boolean isSelected() {
        // Every callback's isAvailable uses this check, which is false when the view is null or
        // reports no selection.
        return view != null && view.hasSelection();
    }

    public boolean isFinished() {
        return finished;
    }
}
