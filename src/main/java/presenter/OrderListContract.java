package presenter;

import com.ralvadex.welfare.model.ProductInfoItemModel;

import java.util.List;

public class OrderListContract {

    public interface OrderListView extends MvpContract.View2<OrderListPresenter> {

        /**
         * 开始拉取数据
         */
        void onLoadStart();

        /**
         * 展示拉取的结果
         */
        void showOrders(List<ProductInfoItemModel> orderItemList, boolean isNextPageHasData);

        /**
         * 开始刷新数据
         */
        void onRefreshStart();

        /**
         * 结束刷新数据
         */
        void onRefreshEnd();

        /**
         * 开始加载下一页数据
         */
        void onLoadMoreStart();

        /**
         * 数据拉取完成
         */
        void onLoadMoreEnd();

        void showError();

        void showEmpty();

        /**
         * 展示文字提示
         */
        void showMessage(String message);

        /**
         * Receives one updated item rather than the whole list.
         */
        void onOrderUpdated(ProductInfoItemModel item);

        /**
         * Carries the clicked index and the order id as a String, while presenter methods use long
         * ids.
         */
        void showResult(int type, int indexClick, String orderId);
    }

    public interface OrderListPresenter extends MvpContract.Presenter {
        /**
         * 索引加载
         */
        void loadOrders(long orderId);

        /**
         * final on an interface parameter has no effect; implementations may declare it either
         * way.
         */
        void loadOrderPage(long id, final int type);

        /**
         * 订单点击
         * @param orderItem 订单实例
         */
        void onOrderClick(ProductInfoItemModel orderItem);

        /**
         * 取消订单
         */
        void cancelOrder(long orderId,int position);
    }
}
