package presenter;

import com.ralvadex.carservice.model.DianCarWashModel;

/**
 * Loads the car wash home data: the store page, usable coupons, member info and the ad. Each
 * result goes to the view through HttpResultCallback.
 */
public class CarWashPresenter extends BasePresenter4<RequestCallback> {

    private DianCarWashModel carWashModel = DianCarWashModel.getsInstance();

    public CarWashPresenter(RequestCallback view) {
        super(view);
    }

    /**
     * 根据分页获取门店展示信息集合
     *
     * @param cityId   城市id
     * @param lat      纬度
     * @param lng      经度
     * @param pageNo   页码
     * @param pageSize 每页数量
     */
    public void loadStoreList(String cityId, double lat, double lng, int pageNo, int pageSize) {
        // pageNo and pageSize are passed through unchanged, so the model and server define the
        // page range.
        addDisposable(carWashModel.getCarWashStoreList(new HttpResultCallback<>(view), cityId, lat, lng, pageNo, pageSize));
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
