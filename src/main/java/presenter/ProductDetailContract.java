package presenter;

import android.app.Activity;

import com.ralvadex.welfare.model.ProductDetailModel;
import com.ralvadex.welfare.model.ProductInfoItemModel;

public class ProductDetailContract {

    public interface ProductDetailView extends MvpContract.View2<ProductDetailPresenter> {

        void onLoadStart();

        void showDetail(ProductDetailModel detailModel);

        void showEmpty();

        void showError();

        void onLoadEnd();

        void showProductInfo(ProductInfoItemModel item);

        void showCollectResult(ProductInfoItemModel item);

    }

    public interface ProductDetailPresenter extends MvpContract.Presenter {
        void loadDetail(String productId);

        /**
         * Both actions receive an Activity and a whole ProductDetailModel rather than an id,
         * unlike loadDetail, which takes a String id.
         */
        void buyNow(Activity activity, ProductDetailModel detailModel);

        void addToCart(Activity activity, ProductDetailModel mDetailModel);
    }
}
