package presenter;

import com.ralvadex.carservice.model.DianCarWashModel;

/**
 * Loads one car wash coupon for its QR page; the answer goes to the view under "0020".
 */
public class CarWashCouponPresenter extends BasePresenter4<RequestCallback> {

    private final DianCarWashModel carWashModel = DianCarWashModel.getsInstance();

    public CarWashCouponPresenter(RequestCallback view) {
        super(view);
    }

    public void loadCarWashCoupons(int id) {
        addDisposable(carWashModel.getCarWashCoupon(new HttpResultCallback<>(view), id));
    }
}
