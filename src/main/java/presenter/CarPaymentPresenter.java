/*
 * Drives the car payment screen by turning each request's arguments into a RequestParams map and
 * handing it, with the view and a tag, to the shared CarPaymentModel singleton, then registering
 * the returned disposable through addDisposable. Submitting an order first checks login, starting
 * a login flow when needed, and only then enters createOrder. createOrder runs clearDisposables to
 * validate the form state kept in the model, and sends the order only if that passes.
 * buildItemList stores the product detail in the model, seeds the selected car and the time type
 * there, and builds the mixed row list the screen shows.
 */
package presenter;

import com.ralvadex.clues.utils.LoginHelper;

import io.reactivex.functions.Consumer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralvadex.data.DataManager;
import com.ralvadex.libcommon.commentsystem.comment.RequestParams;
import com.ralvadex.libcommon.tools.CollectionUtils;
import com.ralvadex.personalcenter.tools.PhoneUtils;
import com.ralvadex.libcommon.tools.StringUtils;
import com.ralvadex.libcommon.tools.ToastUtils;
import com.ralvadex.ych.base.BaseCarModelActivity;
import com.ralvadex.ych.base.BasePresenter;
import com.ralvadex.ych.bean.CarProductBean;
import com.ralvadex.ych.bean.CityBean;
import com.ralvadex.ych.bean.CouponBean;
import com.ralvadex.ych.bean.DealerBean;
import com.ralvadex.ych.bean.MoreBean;
import com.ralvadex.ych.bean.PlaceOrderBean;
import com.ralvadex.ych.bean.ProcessBean;
import com.ralvadex.ych.bean.ProcessBean2;
import com.ralvadex.ych.bean.SaleBean;
import com.ralvadex.ych.bean.TimeBean;
import com.ralvadex.ych.bean.TitleBean;
import com.ralvadex.ych.bean.YchDetailBean;
import com.ralvadex.ych.model.CarPaymentModel;

import java.util.ArrayList;
import java.util.List;

public class CarPaymentPresenter <V extends BaseCarModelActivity>  extends BasePresenter<V>{

    /**
     * Holds the list most recently built by buildItemList, the same object it returned; it is a
     * raw list because it mixes several row bean types and plain strings.
     */
    public
    ArrayList items;

    public CarPaymentPresenter(V view) {
        super(view);
    }
    /**
     * Sends pbId and cityId as strings to getCarPaymentDetail, while fetchProductDetail takes ints
     * and calls getPaymentDetail instead.
     */
    public void fetchCarPaymentDetail(final String tag,String pbId,String cityId){
        RequestParams params = new RequestParams();
        params.put("pbId",pbId);
        params.put("cityId",cityId);
        // The model gets the view so it can deliver the result, and the tag lets the view tell
        // this request apart from the others.
        addDisposable(CarPaymentModel.getsInstance().getCarPaymentDetail(tag,params.getParamsMap(),view));
    }

    public void fetchCarPaymentCity(final String tag,int pbId,int proId){
        RequestParams params = new RequestParams();
        params.put("pbId",pbId);
        params.put("proId",proId);
        addDisposable(CarPaymentModel.getsInstance().getCarPaymentCity(tag,params.getParamsMap(),view));
    }
    public void fetchCarPaymentDealer(final String tag,int pid,int pbId,int cityId){
        RequestParams params = new RequestParams();
        params.put("pid",pid);
        params.put("pbId",pbId);
        params.put("cityId",cityId);
        addDisposable(CarPaymentModel.getsInstance().getCarPaymentDealer(tag,params.getParamsMap(),view));
    }
    public void payOrder(final String tag, String orderId, int payType, String couponId){
        RequestParams params = new RequestParams();
        params.put("orderId",orderId);
        params.put("payType",payType);
        params.put("couponId",couponId);
        addDisposable(CarPaymentModel.getsInstance().PAY(tag,params.getParamsMap(),view));
    }
    public void fetchCoupons(final String tag,int serialId,int cityId,int proId){
        RequestParams params = new RequestParams();
        params.put("serialId",serialId);
        params.put("cityId",cityId);
        params.put("proId",proId);
        addDisposable(CarPaymentModel.getsInstance().getCoupon(tag,params.getParamsMap(),view));
    }
    public void fetchProductDetail(final String tag,int pbId,int cityId){
        RequestParams params = new RequestParams();
        params.put("pbId",pbId);
        params.put("cityId",cityId);
        addDisposable(CarPaymentModel.getsInstance().getPaymentDetail(tag,params.getParamsMap(),view));
    }
    public void fetchPaymentStatus(final String tag,String orderId){
        RequestParams params = new RequestParams();
        params.put("orderId",orderId);
        addDisposable(CarPaymentModel.getsInstance().getPaymentStatus(tag,params.getParamsMap(),view));
    }
    /**
     * 提交订单流程
     */
    public void submitOrder(final String  tag,
                            final String crgn,
                            final LoginCallback callback,
                            String tracker) {
        // A user who is already logged in goes straight to createOrder and never gets
        // onLoginSuccess. Otherwise the view is cast to Activity to start the login flow.
        if (LoginHelper.isLoggedIn()) {
            createOrder(tag,crgn,callback,tracker);
        } else {
            LoginHelper.startLogin((Activity) view).subscribe(
                    new Consumer<Intent>() {
                        @Override
                        public void accept(Intent o) throws Exception {
                            // onLoginSuccess runs before createOrder, so the caller hears about
                            // the login even if validation then fails and onCheckFailed follows.
                            if (callback != null) {
                                callback.onLoginSuccess();
                            }
                            createOrder(tag,crgn,callback,tracker);
                        }
                    },
                    new Consumer<Throwable>() {
                        // A login error ends the flow here without calling either callback method.
                        @Override
                        public void accept(Throwable o) throws Exception {

                        }
                    });
        }
    }
    /**
     * 校验下单所需信息
     *
     * @return true:校验通过；false：校验失败
     */
    public boolean clearDisposables() {
        CarPaymentModel model = CarPaymentModel.getsInstance();
        if(model.getTimeType() == 0 ){
            ToastUtils.show("活动未开始");
            return  false;
        }else if(model.getTimeType() == 2 ){
            ToastUtils.show("活动已结束");
            return false;
        }else if(StringUtils.isEmpty(model.getName())){
            ToastUtils.show("请输入姓名");
            return false;
        }else if(StringUtils.isEmpty(model.getPhone())){
            ToastUtils.show("请输入手机号");
            return false;
        }else if(!PhoneUtils.isMobileNumber(model.getPhone())){
            ToastUtils.show("请输入正确的11位手机号码");
            return false;
        }else if(model.getSelectorCity() == null){
            ToastUtils.show("请选择城市");
            return false;
        }else if(model.getSelectorDealer()==null){
            ToastUtils.show("请选择经销商");
            return false;
        }else if(!model.isAgree()){
            ToastUtils.show("请同意购买须知");
            return false;
        }else {
            return true;
        }
    }

    /**
     * 购买流程
     */
    private void  createOrder(String tag,
                              String crgn,
                              LoginCallback callback,
                              String tracker){
        // A failed check only calls onCheckFailed; the toast has already been shown by
        // clearDisposables.
        if(clearDisposables()){
            RequestParams params = new RequestParams();
            CarPaymentModel model = CarPaymentModel.getsInstance();
            // While an order is being created, a repeat call returns silently with no callback.
            // createOrderIng marks the model as busy before any params are read.
            if(model.isCreading()){
                return;
            }
            model.createOrderIng();
            // The product comes from the detail saved by buildItemList, and the car from the
            // selection that buildItemList sets when none exists yet.
            YchDetailBean.ProductBean bean = model.getDetail().getProduct();
            YchDetailBean.Car car = model.getSelectorCar();
            params.put("pid",car.getPid());
            params.put("pbId",bean.getPbId());
            params.put("mobile",model.getPhone());
            params.put("userName",model.getName());
            DealerBean.Dealer dealer = model.getSelectorDealer();
            params.put("dealerId",dealer.dealerId);
            params.put("dealerName",dealer.dealerName);
            params.put("dealerCode",dealer.dealerCode);
            YchDetailBean.Pro pro = model.getSelectorPro();
            params.put("proID",pro.getProId());
            params.put("proName",pro.getProName());
            CityBean.City city = model.getSelectorCity();
            CouponBean.CouPon coupon = model.getSelectorCoupon();
            // The coupon is optional, so both coupon keys are left out entirely when none is
            // selected.
            if(coupon!=null){
                params.put("couponId",coupon.getCouponId());
                params.put("couponValue",coupon.getCouponValue());
            }
            params.put("cityID",city.cityId);
            params.put("cityName",city.cityName);
            params.put("serialId",bean.getSerialId());
            params.put("carId",car.getCarId());
            // These are fixed tracking labels sent with every order, next to the caller's crgn and
            // tracker values.
            params.put("ctitle","lijixiadan");
            params.put("ptitle","yichehuizhifuye");
            params.put("crgn",crgn);
            // pfrom is read from the DataManager singleton at the moment of the order, not passed
            // in by the caller.
            params.put("pfrom", DataManager.getInstance().pfrom);
            params.put("tracker",tracker);
            addDisposable(CarPaymentModel.getsInstance().createYchPaymentOrder(tag,params.getParamsMap(),view));
        }else{
            if (callback != null) {
                callback.onCheckFailed();
            }
        }
    }
    /**
     * 构建列表数据
     */
    public List buildItemList(YchDetailBean detail , final TextView view, final TextView bookFree) {
        // The detail is saved before the product null check, so the model keeps it even when the
        // list comes back empty. If the product is null, items becomes an empty list and the time
        // type is left unchanged.
        CarPaymentModel.getsInstance().saveData(detail);
        ArrayList data = new ArrayList();
        final YchDetailBean.ProductBean productBean = detail.getProduct();
        if (productBean != null) {
            final CarProductBean carProductBean = new CarProductBean();
            //默认设置选择的车型为产品的车型
            final YchDetailBean.Car car = new YchDetailBean.Car();
            // A car the user already picked keeps its name, ids and prices, copied into a new Car,
            // but its special offer is always refreshed from the current detail. Only when nothing
            // is selected do the product defaults become the model's selection.
            YchDetailBean.Car selectorCar = CarPaymentModel.getsInstance().getSelectorCar();
            if (selectorCar != null) {
                car.setCarName(selectorCar.getCarName());
                car.setPid(selectorCar.getPid());
                car.setFactoryPrice(selectorCar.getFactoryPrice());
                car.setSpecialOffer(detail.getAppExtendLable());
                car.setCarId(selectorCar.getCarId());
                car.setSalePrice(selectorCar.getSalePrice());

            } else {
                car.setCarName(productBean.getPbName());
                car.setPid(productBean.getPid());
                car.setFactoryPrice(productBean.getFactoryPrice());
                car.setSpecialOffer(detail.getAppExtendLable());
                car.setCarId(productBean.getCarId());
                car.setSalePrice(productBean.getSalePrice());
                CarPaymentModel.getsInstance().selectorCar(car);
            }
            carProductBean.carName = car.getCarName();
            carProductBean.picUrl = productBean.getProductPicture();
            carProductBean.earnestMoney = productBean.getDeposit();
            // The deposit label is set to the deposit text, or cleared when that is empty.
            bookFree.setText(StringUtils.isEmpty(carProductBean.earnestMoney) ?"":carProductBean.earnestMoney);
            carProductBean.guidePrice = car.getFactoryPrice();
            carProductBean.salePrice = car.getSalePrice();
            carProductBean.saleTag = detail.getAppExtendLable();
            // The sale-tag view is hidden when the detail has no tag, and shown with the tag text
            // otherwise.
            if (StringUtils.isEmpty(carProductBean.saleTag)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                view.setText(carProductBean.saleTag);
            }
            TimeBean timeBean = new TimeBean();
            long now = System.currentTimeMillis();
            Long startTime = productBean.getStartTime();
            Long endTime = productBean.getEndTime();
            // For example, with start 1000 and end 5000: at now 500 the type is 0; at now 6000 it
            // is 2; at now 3000 it is 1 with a countdown of 5000 - 3000 = 2000 ms. A now exactly
            // equal to start or end counts as inside the window.
            if (now < startTime) {
                timeBean.downTimeType = 0;
            } else if (now > endTime) {
                timeBean.downTimeType = 2;
            } else if (now >= startTime && now <= endTime) {
                timeBean.downTimeType = 1;
                timeBean.downTime = endTime - now;
            }
            // clearDisposables later reads this value to block orders outside the sale window.
            CarPaymentModel.getsInstance().setTimeType(timeBean.downTimeType);
            carProductBean.timeBean = timeBean;
            data.add(carProductBean);
            List<SaleBean> promotionList = detail.getPromotionList();//促销信息
            // A MoreBean row follows the promotions only when there is at least one; an empty or
            // missing list adds neither.
            if (!CollectionUtils.isEmpty(promotionList)) {
                data.addAll(promotionList);
                data.add(new MoreBean());
            }
            data.add(new PlaceOrderBean(productBean.getColorName()));//配置信息
            data.add(new TitleBean("购车流程"));//購車流程
            // Only typeId 21 records its type in the model and uses ProcessBean2. Every other type
            // gets ProcessBean, and the model type is not set here.
            if (productBean.getTypeId() == 21) {
                CarPaymentModel.getsInstance().setType(productBean.getTypeId());
                data.add(new ProcessBean2());
            } else {
                data.add(new ProcessBean());
            }
            List<String> productContent = productBean.getProductContent();
            // Product content strings go in as raw rows under their own title, and only when the
            // list is non-empty.
            if (!CollectionUtils.isEmpty(productContent)) {
                data.add(new TitleBean("商品详情"));
                data.addAll(productContent);
            }
        }
        items = data;
        return data;
    }

    /**
     * 下单的登录校验回调
     */
    public interface LoginCallback {
        /**
         * 登录成功回调
         */
        void onLoginSuccess();

        /**
         * 下单校验失败回调
         */
        void onCheckFailed();
    }
}
