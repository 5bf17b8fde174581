package presenter;

import android.app.Activity;

import com.ralvadex.welfare.model.ProductDetailModel;
import com.ralvadex.welfare.model.ProductInfoItemModel;

public class ProductDetailContract {

    public interface ProductDetailView extends MvpContract.View2<ProductDetailPresenter> {

        void showLoading();

        void showContent();

        void showDetail(ProductDetailModel detailModel);

        void showEmpty();

        void showError();

        /**
         * The SKU chosen in the SKU dialog (null when none).
         */
        void updateSkuInfo(ProductInfoItemModel skuInfo);

        void updateSubmitButton(ProductInfoItemModel skuInfo);
    }

    public interface ProductDetailPresenter extends MvpContract.Presenter {

        void fetchProductDetail(String productId);

        /**
         * Both actions receive an Activity and the whole ProductDetailModel rather than an id.
         */
        void onPurchase(Activity activity, ProductDetailModel detailModel);

        void showSkuDialog(Activity activity, ProductDetailModel detailModel);
    }
}
