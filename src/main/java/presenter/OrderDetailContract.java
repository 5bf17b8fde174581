package presenter;

import com.ralvadex.welfare.model.OrderDetailModel;
import com.ralvadex.welfare.model.ProductInfoItemModel;

/**
 * 订单详情页面的管理类
 */
public class OrderDetailContract {

    public interface OrderDetailView extends MvpContract.View2<OrderDetailPresenter> {

        /**
         * 开始拉取数据
         */
        void onLoadStart();

        /**
         * Unlike the other views here, errors carry a numeric code alongside the message.
         */
        void showError(int code, String message);

        /**
         * 显示订单实体类
         *
         * @param orderDetailModel 订单详情的实体类
         */
        void showDetail(OrderDetailModel orderDetailModel);

        /**
         * 显示订单的产品展示
         *
         * @param productInfoItemModel 产品的简单实体类
         */
        void showProduct(ProductInfoItemModel productInfoItemModel);

        /**
         * 显示文字提示
         *
         * @param message 页面的提示信息
         */
        void showMessage(String message);

        /**
         * 隐藏加载页
         */
        void hideLoading();

        void showCancelSuccess();

        void showCompleteSuccess();

        void onCancelStart();

        void onCancelEnd();
    }

    public interface OrderDetailPresenter extends MvpContract.Presenter {

        /**
         * 拉取订单详情
         *
         * @param orderId 订单id
         */
        void loadOrder(long orderId, boolean isCoinQuery);

        /**
         * This loader takes only the id; loadOrder also takes isCoinQuery.
         */
        void loadDetail(long orderId);

        /**
         * 产品点击
         *
         * @param item 产品的简单实体类
         */
        void onProductClick(ProductInfoItemModel item);

        /**
         * Only cancelling has start and end callbacks on the view; completing has
         * showCompleteSuccess alone.
         */
        void cancelOrder(long orderId);

        void completeOrder(long orderId);
    }
}
