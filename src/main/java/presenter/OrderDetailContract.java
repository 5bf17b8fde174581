/*
 * Defines the order detail screen's view and presenter. The presenter loads an order by id and
 * runs confirm, cancel and return actions. The view switches between loading, content, empty and
 * error states and shows a progress dialog during actions.
 */
package presenter;

import com.ralvadex.welfare.model.OrderDetailModel;
import com.ralvadex.welfare.model.ProductInfoItemModel;

/**
 * 订单详情页面的管理类
 */
public class OrderDetailContract {

    /**
     * The view is typed to OrderDetailPresenter through View2's type parameter.
     */
    public interface OrderDetailView extends MvpContract.View2<OrderDetailPresenter> {

        void showOrderDetail(OrderDetailModel orderDetailModel);

        void showLoading();

        void showContent();

        void showEmpty();

        void showError();

        /**
         * 取消、确认收货等操作的Loading
         */
        void showProgressDialog();

        void hideProgressDialog();

        /**
         * 操作后订单的新状态，通知订单列表刷新对应的一行
         */
        void postRefreshEvent(int opType, String opMsg);

        /**
         * 退货校验通过，进入申请退货
         */
        void openExchangeProduct(ProductInfoItemModel productInfoItem);

        void showToast(String msg);
    }

    public interface OrderDetailPresenter extends MvpContract.Presenter {

        void loadOrderDetail(long orderId);

        /**
         * updateStatus为true时（操作后的刷新）把新状态交给页面
         */
        void loadOrderDetail(long orderId, boolean updateStatus);

        void confirmReceipt(long orderId);

        void cancelOrder(long orderId);

        void applyReturn(ProductInfoItemModel product);
    }
}
