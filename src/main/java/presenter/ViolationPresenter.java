package presenter;

import com.drarono.autoeasy.model.GetViolationModel;
import com.ralvadex.carservice.R;
import com.drarono.autoeasy.model.GetViolationErrorDataModel;
import com.ralvadex.carservice.bean.CarViolationBean;
import com.ralvadex.carservice.bean.CheckViolationInfo;
import com.ralvadex.carservice.bean.FullServiceBean;
import com.ralvadex.carservice.bean.GetOwnCarCardBean;
import com.ralvadex.carservice.view.ICheckViolationView;
import com.ralvadex.carservice.view.ViolationResultView;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.SchedulerUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the violation screens. The car list comes from the user's owner cards on the
 * server; a card without plate, engine or frame number cannot be queried (isLackSomething).
 */
public class ViolationPresenter extends BasePresenter4<Object> {

    public ViolationPresenter(Object view) {
        super(view);
    }

    /**
     * Loads the user's cars and hands them to the car list.
     */
    public void loadCheckViolationCars(int loadType) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.putString("data", "[{},{},{}]");
        addDisposable(ApiClient.create(CarServiceApi.class)
                .getOwnCarCardList(ApiUrls3.SYNC_CAR_OWNER_CARDS_URL, builder.getParams())
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(result -> {
                    if (!(view instanceof ICheckViolationView.CheckViolationCallback)) {
                        return;
                    }
                    List<CheckViolationInfo> cars = new ArrayList<>();
                    if (result != null && result.isSuccess() && result.data != null) {
                        for (GetOwnCarCardBean card : result.data) {
                            CheckViolationInfo info = ViolationInfoConverter.toCheckViolationInfo(card);
                            if (info != null) {
                                info.isLackSomething = isLackSomething(info);
                                cars.add(info);
                            }
                        }
                    }
                    int queryable = 0;
                    for (CheckViolationInfo car : cars) {
                        if (!car.isLackSomething) {
                            queryable++;
                        }
                    }
                    ((ICheckViolationView.CheckViolationCallback) view).showViolationCars(cars, countUnprocessedCars(cars), queryable);
                }, throwable -> ToastUtils.show(R.string.carservice_error_net)));
    }

    /**
     * The number of cars with at least one violation not dealt with (status 0).
     */
    public int countUnprocessedCars(List<CheckViolationInfo> cars) {
        int count = 0;
        if (cars == null) {
            return 0;
        }
        for (CheckViolationInfo car : cars) {
            if (car == null || car.violation == null || car.violation.getList() == null) {
                continue;
            }
            for (GetViolationModel model : car.violation.getList()) {
                if (model.status == 0) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    /**
     * Deletes the owner card; the list then drops the row at position.
     */
    public void deleteCar(int ownerId, int type, final int position) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.putString("ownerId", String.valueOf(ownerId));
        builder.putString("type", String.valueOf(type));
        addDisposable(ApiClient.create(CarServiceApi.class)
                .postFormText(ApiUrls3.DELETE_CAR_OWNER_CARD_URL, builder.getParams())
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(result -> {
                    if (result == null || !result.isSuccess()) {
                        ToastUtils.show(result != null && !StringUtils.isEmpty(result.message) ? result.message : "删除失败");
                        return;
                    }
                    if (view instanceof ICheckViolationView.CheckViolationCallback) {
                        ((ICheckViolationView.CheckViolationCallback) view).onCarItemRemoved(position, 0);
                    }
                }, throwable -> ToastUtils.show(R.string.carservice_error_net)));
    }

    /**
     * Loads one owner card for the result list, then queries its violations.
     */
    public void loadOwnerCar(final int ownerId, int loadType) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.putInt("ownerid", ownerId);
        addDisposable(ApiClient.create(CarServiceApi.class)
                .getOwnCarCard(ApiUrls3.OWN_CAR_CARD_URL, builder.getParams())
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(result -> {
                    if (!(view instanceof ICheckViolationView.ResultView) || result == null || !result.isSuccess()) {
                        return;
                    }
                    CheckViolationInfo info = ViolationInfoConverter.toCheckViolationInfo(result.data);
                    if (info == null) {
                        return;
                    }
                    info.isLackSomething = isLackSomething(info);
                    ((ICheckViolationView.ResultView) view).showCarInfo(info);
                    queryViolations(ownerId);
                }, throwable -> ToastUtils.show(R.string.carservice_error_net)));
    }

    /**
     * Queries the violations of the owner card. errorData.errorCode 0 is an answer from the traffic
     * bureau (an empty list: nothing to deal with); any other code is shown as an error row whose
     * button edits the car when imgType is 2 (data missing or wrong).
     */
    private void queryViolations(int ownerId) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.putInt("ownerid", ownerId);
        addDisposable(ApiClient.create(CarServiceApi.class)
                .getCarViolations(ApiUrls3.VIOLATION_OWN_CAR_URL, builder.getParams())
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(result -> {
                    if (!(view instanceof ICheckViolationView.ResultView)) {
                        return;
                    }
                    ICheckViolationView.ResultView resultView = (ICheckViolationView.ResultView) view;
                    CarViolationBean bean = result == null ? null : result.data;
                    if (bean == null || bean.getErrorData() == null) {
                        resultView.showError("", result == null ? "" : result.message, 1, 0);
                        return;
                    }
                    GetViolationErrorDataModel error = bean.getErrorData();
                    if (error.errorCode == 0) {
                        if (bean.getList() == null || bean.getList().isEmpty()) {
                            resultView.showErrorWithOrder("", error.errorMsg, 3, bean.orderNo);
                        } else {
                            resultView.showViolations(bean.getList(), bean.requestId, bean.orderNo);
                        }
                    } else {
                        resultView.showError("", error.errorMsg, error.imgType == 2 ? 2 : 1, error.errorCode);
                    }
                }, throwable -> ToastUtils.show(R.string.carservice_error_net)));
    }

    /**
     * Banners of the violation result page.
     */
    public void loadWzjgySugarBeans() {
        loadServiceList("wzjgy", true);
    }

    /**
     * Service entries of the given tag (e.g. "servicetools") under the violation results.
     */
    public void loadSugarBeans(String type) {
        loadServiceList(type, false);
    }

    private void loadServiceList(String type, final boolean header) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.putString("type", type);
        builder.putInt("plat", 1);
        builder.putString("appver", AppInfo2.getInstance().getAppVersion());
        addDisposable(ApiClient.create(CarServiceApi.class)
                .getFullServiceList(ApiUrls3.USE_CAR_BY_TAGS_URL, builder.getParams())
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(result -> {
                    if (!(view instanceof ICheckViolationView.ResultView) || result == null || !result.isSuccess()) {
                        return;
                    }
                    List<FullServiceBean> list = result.data;
                    if (header) {
                        ((ICheckViolationView.ResultView) view).showHeaderList(list);
                    } else {
                        ((ICheckViolationView.ResultView) view).showSugarData(list);
                    }
                }, throwable -> {
                }));
    }

    /**
     * The owner card of ownerId, handed to the view's onRequestSuccess under tag "0001".
     */
    public void requestOwnCarCard(int ownerId) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.putInt("ownerid", ownerId);
        addDisposable(HttpClient.request(ApiClient.create(CarServiceApi.class)
                .getOwnCarCard(ApiUrls3.OWN_CAR_CARD_URL, builder.getParams()))
                .tag("0001")
                .callback(new HttpResultCallback<Object>((RequestCallback) view))
                .execute());
    }

    /**
     * The tips of the violation pages (group "UseCarTipConfig", its carviolation list), handed over under tag "0024".
     */
    public void requestTipConfig() {
        addDisposable(HttpClient.request(ApiClient.create(CarServiceApi.class)
                .getTipConfig(ApiUrls3.RESOURCE_BY_GROUP_URL, "UseCarTipConfig", AppInfo2.getInstance().getAppVersion()))
                .tag("0024")
                .callback(new HttpResultCallback<Object>((RequestCallback) view))
                .execute());
    }

    /**
     * Queries the violations of one car by its plate, engine and frame numbers.
     */
    public void queryViolation(String plateNumber, String plateType, String engineNumber, String frameNumber,
                               String carTypeCode, int carId, String mobile) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.putString("carno", plateNumber);
        builder.putString("cartype", StringUtils.isEmpty(carTypeCode) ? plateType : carTypeCode);
        builder.putString("ecode", engineNumber);
        builder.putString("vcode", frameNumber);
        builder.putInt("carstyleid", carId);
        builder.putString("mobile", mobile);
        addDisposable(ApiClient.create(CarServiceApi.class)
                .getCarViolations(ApiUrls3.VIOLATION_OWN_CAR_URL, builder.getParams())
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(result -> {
                    if (view instanceof ViolationResultView) {
                        ((ViolationResultView) view).onViolationResult(result == null ? null : result.data);
                    }
                }, throwable -> {
                    if (view instanceof ViolationResultView) {
                        ((ViolationResultView) view).showError(throwable.getMessage());
                    }
                }));
    }

    /**
     * Service entries of the given tag for the violation result list.
     */
    public void requestServiceTools(String type) {
        ParamsBuilder builder = new ParamsBuilder();
        builder.putString("type", type);
        builder.putInt("plat", 1);
        builder.putString("appver", AppInfo2.getInstance().getAppVersion());
        addDisposable(ApiClient.create(CarServiceApi.class)
                .getFullServiceList(ApiUrls3.USE_CAR_BY_TAGS_URL, builder.getParams())
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(result -> {
                    if (view instanceof ViolationResultView && result != null && result.isSuccess()) {
                        ((ViolationResultView) view).showServiceList(result.data);
                    }
                }, throwable -> {
                }));
    }

    private static boolean isLackSomething(CheckViolationInfo info) {
        return StringUtils.isEmpty(info.getPlateNumber()) || StringUtils.isEmpty(info.getEngineNumber())
                || StringUtils.isEmpty(info.getFrameNumber());
    }
}
