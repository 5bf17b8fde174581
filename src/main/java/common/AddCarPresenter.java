package common;

import presenter.ApiUrls3;
import presenter.BasePresenter4;
import presenter.CarServiceApi;
import presenter.HttpResultCallback;
import presenter.OwnCarCardCrypto;
import presenter.ParamsBuilder;

import android.app.Activity;

import com.ralvadex.carservice.R;
import com.ralvadex.carservice.bean.GetOwnCarCardBean;
import com.ralvadex.carservice.model.CarServiceViolationModel;
import com.ralvadex.libcommon.net.ApiClient;
import com.ralvadex.libcommon.net.HttpClient;
import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.libcommon.tools.AppInfo2;
import com.ralvadex.libcommon.tools.SchedulerUtils;

import io.reactivex.functions.Function;

/**
 * Presenter of the add-car page of the violation lookup: the owner card to edit ("0001", its
 * numbers decrypted), unbinding a certified card before it is added again ("0011", "0012" when
 * that fails), saving the car and the privacy tip ("0021").
 */
public class AddCarPresenter extends BasePresenter4<IAddCarView> {

    private final Activity activity;
    private final CarServiceApi api = ApiClient.create(CarServiceApi.class);
    private final CarServiceViolationModel model = CarServiceViolationModel.getsInstance();

    public AddCarPresenter(Activity activity, IAddCarView view) {
        super(view);
        this.activity = activity;
    }

    public void loadCarInfo(int ownerId) {
        ParamsBuilder params = new ParamsBuilder();
        params.putInt("ownerid", ownerId);
        addDisposable(HttpClient.request(api.getOwnCarCard(ApiUrls3.OWN_CAR_CARD_URL, params.getParams())
                .map(new Function<HttpResult<GetOwnCarCardBean>, HttpResult<GetOwnCarCardBean>>() {
                    @Override
                    public HttpResult<GetOwnCarCardBean> apply(HttpResult<GetOwnCarCardBean> result) {
                        OwnCarCardCrypto.decryptOwnerCodes(result.data);
                        return result;
                    }
                }))
                .tag("0001")
                .callback(new HttpResultCallback<GetOwnCarCardBean>(view))
                .execute());
    }

    public void unbindCar(int ownerId) {
        ParamsBuilder params = new ParamsBuilder();
        params.putString("ownerId", String.valueOf(ownerId));
        addDisposable(HttpClient.request(api.postFormText(ApiUrls3.DELETE_CAR_OWNER_CARD_URL, params.getParams()))
                .tag("0011")
                .callback(new HttpResultCallback<String>(view) {
                    @Override
                    public void onFail(String tag, Throwable t) {
                        super.onFail("0012", t);
                    }
                })
                .execute());
    }

    /**
     * Saves the car (ownerId 0 adds it) with the licence photo when there is one.
     */
    public void addCar(int ownerId, int carId, String ecode, String vcode, String pcode, String regdate,
                       String realname, String pubdate, String imagePath) {
        addDisposable(model.addCar(ownerId, carId, ecode, vcode, pcode, imagePath, 0, "", regdate, "")
                .compose(SchedulerUtils.applySchedulers())
                .subscribe(result -> {
                    if (view != null) {
                        view.onAddCarResult(result);
                    }
                }, throwable -> {
                    if (view != null) {
                        view.showError(activity.getString(R.string.carservice_add_car_fail));
                    }
                }));
    }

    public void loadPrivacyTip() {
        ParamsBuilder params = new ParamsBuilder();
        params.putString("groupname", "PrivacyTip");
        params.putString("appver", AppInfo2.getInstance().getAppVersion());
        addDisposable(HttpClient.request(api.getAddCarForCheckTip(ApiUrls3.RESOURCE_BY_GROUP_URL, params.getParams()))
                .tag("0021")
                .callback(new HttpResultCallback<Object>(view))
                .execute());
    }
}
