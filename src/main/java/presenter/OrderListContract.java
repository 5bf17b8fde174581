/*
 * Declares the order list screen's view and presenter. The presenter pages orders by cursor and
 * runs confirm, cancel and return actions by order id and row position. The view shows loading,
 * paging, empty and error states and can patch a single row.
 */
package presenter;

import com.ralvadex.welfare.model.ProductInfoItemModel;

import java.util.List;

public class OrderListContract {

    public interface OrderListView {

        boolean isActive();

        /**
         * 开始拉取数据
         */
        void showLoading();

        void hideLoading();

        /**
         * 展示拉取的结果，isRefresh为true时替换列表，否则追加
         */
        void showProducts(List<ProductInfoItemModel> products, boolean isRefresh);

        void showNoMore();

        void showLoadMore();

        void showError();

        void showEmpty();

        void hideEmpty();

        /**
         * 展示文字提示
         */
        void showMessage(String message);

        /**
         * Receives the new status of one row rather than the whole list.
         */
        void updateStatus(int position, int status, String statusName);

        /**
         * 退货申请已通过校验
         */
        void showReturnApplied(ProductInfoItemModel product);
    }

    /**
     * The position passed with confirmReceipt and cancelOrder has the same form as the position
     * parameter of the view's updateStatus.
     */
    public interface OrderListPresenter extends MvpContract.Presenter {
        /**
         * 分页加载，cursor为0时是刷新，否则是上一页最后一个订单的id
         */
        void loadProducts(long cursor);

        /**
         * 确认收货
         */
        void confirmReceipt(long orderId, int position);

        /**
         * 取消订单
         */
        void cancelOrder(long orderId, int position);

        /**
         * 申请退货
         */
        void applyReturn(ProductInfoItemModel product);
    }
}
