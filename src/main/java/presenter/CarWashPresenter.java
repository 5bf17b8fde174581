/*
 * Forwards car-wash list requests for paged stores, usable coupons, member info and ads to the
 * shared model. Each request uses a HttpResultCallback that wraps the view and registers its
 * disposable through addDisposable.
 */
package presenter;

import com.ralvadex.carservice.model.DianCarWashModel;

public class CarWashPresenter extends BasePresenter4<RequestCallback> {

    /**
     * The same getsInstance singleton that the pay presenter uses, so both presenters share one
     * model.
     */
    private DianCarWashModel carWashModel = DianCarWashModel.getsInstance();

    public CarWashPresenter(RequestCallback view) {
        super(view);
    }

    /**
     * 根据分页获取门店展示信息集合
     *
     * @param cityId    城市id
     * @param longitude 经度
     * @param latitude  纬度
     * @param sortType  排序
     * @param pageIndex 页码
     */
    public void loadStoreList(String cityId, double longitude, double latitude, int sortType, int pageIndex) {
        // Each call starts a new request; earlier page loads are neither cancelled nor merged
        // here.
        addDisposable(carWashModel.getCarWashStoreList(new HttpResultCallback<>(view), cityId, longitude, latitude, sortType, pageIndex));
    }

    /**
     * 查询可用的洗车券列表
     */
    public void loadUsableCoupons() {
        addDisposable(carWashModel.getCarWashUsableCouponList(new HttpResultCallback<>(view)));
    }

    /**
     * 查询用户会员信息
     */
    public void loadMemberInfo() {
        addDisposable(carWashModel.getUserMemberInfo(new HttpResultCallback<>(view)));
    }

    /** 获取广告 */
    public void loadAd() {
       addDisposable( carWashModel.getAd(new HttpResultCallback<>(view)));
    }
}
