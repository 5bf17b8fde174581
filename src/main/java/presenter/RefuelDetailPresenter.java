/*
 * Backs the refuel detail screen with five requests to FullServiceModel: station detail,
 * promotional info, fast price list, price computation and order creation. Each uses a
 * LoadingCallback whose deliver handler is empty, so only onSuccess and onFail reach the view,
 * tagged with the key or url. The fast-price and compute requests keep their disposables, so a new
 * call cancels the previous one, and cancelCompute stops a pending computation. The presenter also
 * holds a detail bean set by the caller and reads station fields from it.
 */
package presenter;

import android.util.Log;

import com.ralvadex.carservice.bean.RefuelDetailFastBean;
import com.ralvadex.carservice.bean.RefuelDetailFastResponseBean;
import com.ralvadex.carservice.bean.RefuelDetailResponseBean;
import com.ralvadex.carservice.bean.RefuelOrderBean;
import com.ralvadex.carservice.bean.RefuelOrderResponseBean;
import com.ralvadex.carservice.bean.RefuelPromotionalInfo;
import com.ralvadex.carservice.model.FullServiceModel;
import com.ralvadex.carservice.view.RefuelDetailView;
import com.ralvadex.carservice.widget.StringUtils;
import com.ralvadex.libcommon.net.model.HttpResult;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class RefuelDetailPresenter extends BasePresenter4<RefuelDetailView> {
    private final FullServiceModel fullServiceModel = FullServiceModel.getInstance();

    public RefuelDetailPresenter(RefuelDetailView view) {
        super(view);
    }

    /**
     * Unlike the fast-info and compute requests, the model's return value is not kept here.
     */
    public void loadRefuelDetail(String stationId,String gunNo,String oilNo,String orderNo) {
        fullServiceModel.getRefuelDetail(stationId, gunNo, oilNo, orderNo,new LoadingCallback<HttpResult<RefuelDetailResponseBean>>() {
            @Override
            public void onLoading(String cacheKey) {
                // Tells the view which request key has started loading.
                view.onTagStart(cacheKey);
            }

            @Override
            public void onSuccess(String cacheKey, HttpResult<RefuelDetailResponseBean> object) {
                handleSuccess(cacheKey, object);
            }

            @Override
            public void deliver(String cacheKey, HttpResult<RefuelDetailResponseBean> object) {
                // Delivered results go to an empty handler and are dropped; the view updates only
                // from onSuccess.
                handleResult(cacheKey, object);
            }

            public void handleResult(String cacheKey, HttpResult<RefuelDetailResponseBean> object) {

            }

            public void handleSuccess(String cacheKey, HttpResult<RefuelDetailResponseBean> object) {
                // Only the presence of data is checked, not isSuccess. A null response or null
                // data is reported through the same onRequestFail as a network error.
                if (object!= null && object.data != null) {
                    view.onDetailLoaded(cacheKey, object.data);
                } else {
                    view.onRequestFail(cacheKey, new Throwable("数据为空"));
                }
            }

            @Override
            public void onFail(String cacheKey, Throwable throwable) {
                // Logs the error under the tag "hhh" before passing it on to the view.
                Log.i("hhh", "RefuelDetailPresenter  : onFail: " + throwable.toString());
                view.onRequestFail(cacheKey, throwable);
            }

            @Override
            public boolean isAvailable() {
                return view != null && view.canReceive();
            }
        });
    }


    public void loadPromotionalInfo() {
        fullServiceModel.getPromotionalInfo(new LoadingCallback<HttpResult<RefuelPromotionalInfo>>() {

            @Override
            public void onLoading(String cacheKey) {
            }

            @Override
            public void onSuccess(String cacheKey, HttpResult<RefuelPromotionalInfo> object) {
                handleSuccess(cacheKey, object);
            }

            @Override
            public void deliver(String cacheKey, HttpResult<RefuelPromotionalInfo> object) {
                handleResult(cacheKey, object);
            }

            public void handleResult(String cacheKey, HttpResult<RefuelPromotionalInfo> object) {

            }

            public void handleSuccess(String cacheKey, HttpResult<RefuelPromotionalInfo> object) {
                // A response without data is dropped silently; the view hears about this request
                // only on data or on failure.
                if (object!= null && object.data != null) {
                    view.onPromotionalInfoLoaded(cacheKey, object.data);
                }
            }

            @Override
            public void onFail(String cacheKey, Throwable throwable) {
                view.onPromotionalInfoError(cacheKey, throwable);
            }

            @Override
            public boolean isAvailable() {
                return view != null && view.canReceive();
            }
        });
    }

    /**
     * Holds only the most recent fast-info request, so a new call can cancel the previous one.
     */
    private Disposable fastInfoDisposable;

    public void loadRefuelDetailFast(String stationId, String gunNo, String oilNo, String orderNo,boolean needRefresh,String cityId,String totalMoney) {
        // Disposing the earlier request first keeps only the newest request subscribed, so an
        // older response cannot arrive after a newer one.
        if (fastInfoDisposable != null && !fastInfoDisposable.isDisposed()){
            fastInfoDisposable.dispose();
        }
       fastInfoDisposable = fullServiceModel.getRefuelDetailFastInfo(stationId, gunNo, oilNo, orderNo,needRefresh,cityId,totalMoney ,new LoadingCallback<HttpResult<RefuelDetailFastResponseBean>>() {
            @Override
            public void onLoading(String cacheKey) {
            }

            @Override
            public void onSuccess(String url, HttpResult<RefuelDetailFastResponseBean> object) {
                handleSuccess(url, object);
            }

            @Override
            public void deliver(String url, HttpResult<RefuelDetailFastResponseBean> object) {
                handleResult(url, object);

            }

            public void handleResult(String url, HttpResult<RefuelDetailFastResponseBean> object) {

            }

            public void handleSuccess(String url, HttpResult<RefuelDetailFastResponseBean> object) {
                // An empty list counts as an error. Example: data whose list has zero items goes
                // to onFastPriceListError with a Throwable that has an empty message.
                if (object!= null && object.data!= null && object.data.list!= null && !object.data.list.isEmpty()) {
                    view.onFastPriceListLoaded(url, object.data.list);
                } else {
                    view.onFastPriceListError(url, new Throwable(""));
                }

            }

            @Override
            public void onFail(String url, Throwable throwable) {
                Log.i("hhh", "RefuelDetailPresenter  : onFail: " + throwable.toString());
                view.onFastPriceListError(url, throwable);
            }

            @Override
            public boolean isAvailable() {
                return view != null && view.canReceive();
            }
        });

    }

    /**
     * Latest price-computation request, replaced by each loadRefuelCompute call and disposed by
     * cancelCompute.
     */
    private Disposable computeDisposable;

    /**
     * Does nothing when no computation has started or the last one is already disposed; the field
     * keeps the disposed reference.
     */
    public void cancelCompute() {
        if (computeDisposable != null && !computeDisposable.isDisposed()){
            computeDisposable.dispose();
        }

    }

    public void loadRefuelCompute(String stationId, String gunNo, String oilNo, String orderNo, String money, boolean keep,String cityId,String totalMoney) {
        // Example: if the amount is entered twice in quick succession, the first computation is
        // disposed before the second one starts.
        if (computeDisposable != null && !computeDisposable.isDisposed()){
            computeDisposable.dispose();
        }
        computeDisposable = fullServiceModel.getRefuelCompute(stationId, gunNo, oilNo, orderNo, money,keep,cityId,totalMoney ,new LoadingCallback<HttpResult<RefuelDetailFastBean>>()
        {
            @Override
            public void onLoading(String cacheKey) {

            }

            @Override
            public void onSuccess(String url, HttpResult<RefuelDetailFastBean> object) {
                handleSuccess(url, object);
            }

            @Override
            public void deliver(String url, HttpResult<RefuelDetailFastBean> object) {
                handleResult(url, object);
            }

            public void handleResult(String url, HttpResult<RefuelDetailFastBean> object) {

            }

            public void handleSuccess(String url, HttpResult<RefuelDetailFastBean> object) {
                // Only the presence of data is needed here; isSuccess is not checked.
                if (object!= null && object.data!= null ) {
                    view.onFastPriceLoaded(url, object.data);
                } else {
                    view.onComputeError(url, new Throwable(""));
                }
            }

            @Override
            public void onFail(String url, Throwable throwable) {
                Log.i("hhh", "RefuelDetailPresenter  : onFail: " + throwable.toString());
                view.onComputeError(url, throwable);
            }

            @Override
            public boolean isAvailable() {
                return view != null && view.canReceive();
            }
        });

    }

    public void loadRefuelOrder(String stationId, String gunNo, String oilNo, String orderNo,String money, String cityId, List<RefuelOrderBean> list) {
        fullServiceModel.getRefuelOrder(stationId, gunNo, oilNo, orderNo,money,cityId,list,new LoadingCallback<HttpResult<RefuelOrderResponseBean>>(){
            @Override
            public void onLoading(String cacheKey) {
                // Shows a loading dialog. Both the success and the failure handler dismiss it
                // before they report anything.
                view.showDialog("");
            }

            @Override
            public void onSuccess(String cacheKey, HttpResult<RefuelOrderResponseBean> object) {
                handleSuccess(cacheKey, object);
            }

            public void handleSuccess(String cacheKey, HttpResult<RefuelOrderResponseBean> object) {
                view.dismissDialog();
                // An order counts as created only when the response includes a non-empty order
                // number; otherwise the view gets an error with its own message.
                if (object.data != null && !StringUtils.isEmpty(object.data.orderNo)) {
                    view.onOrderCreated(cacheKey, object.data);
                } else {
                    view.onOrderError(cacheKey, new Throwable("未获取到订单号"));
                }
            }

            @Override
            public void deliver(String cacheKey, HttpResult<RefuelOrderResponseBean> object) {
                handleResult(cacheKey, object);
            }

            public void handleResult(String cacheKey, HttpResult<RefuelOrderResponseBean> object) {
            }

            @Override
            public void onFail(String cacheKey, Throwable throwable) {
                Log.i("hhh", "RefuelDetailPresenter  : onFail: " + throwable.toString());
                view.dismissDialog();
                view.onOrderError(cacheKey, throwable);
            }

            @Override
            public boolean isAvailable() {
                return view != null && view.canReceive();
            }
        });
    }

    /**
     * Set by the caller and not by any request above. The getters return an empty string only
     * while no bean has been set.
     */
    private RefuelDetailResponseBean detailBean;
    public void setDetailBean(RefuelDetailResponseBean detailBean){
        this.detailBean=detailBean;
    }

    public String getStationName(){
        if (detailBean!=null){
            return detailBean.stationName;
        }
        return "";
    }

    public String getLocation(){
        if (detailBean!=null){
            return detailBean.location;
        }
        return "";
    }

    public String getStationPic(){
        if (detailBean!=null){
            return detailBean.stationPic;
        }
        return "";
    }

    public String getOrderH5Url(){
        if (detailBean!=null){
            return detailBean.orderH5Url;
        }
        return "";
    }

}
