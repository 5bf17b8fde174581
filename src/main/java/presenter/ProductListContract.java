/*
 * Groups the contracts for two product list screens. ProductListPresenter and ProductListView page
 * products by category with refresh and load-more; the view toggles start, end, empty and error
 * states and receives subjects, categories, topics and pre-sale lists. MallIndexView and
 * MallIndexPresenterContract drive the mall home page in a similar way, and their list element
 * types match what MallIndexRepository returns.
 */
package presenter;

import com.ralvadex.welfare.model.MallTopicModel;
import com.ralvadex.welfare.model.PreProductModel;
import com.ralvadex.welfare.model.ProductCategory;
import com.ralvadex.welfare.model.ProductItem;
import com.ralvadex.welfare.model.SubjectItem;

import java.util.List;

public class ProductListContract {
    public interface ProductListPresenter extends MvpContract.Presenter {
        /**
         * This overload takes the last id, and a loadMore with no arguments is also declared.
         */
        void loadMore(String lastId);

        void loadPage(int categoryId);

        int getCurrentPage();

        void refresh();

        void loadMore();
    }

    /**
     * Typed to ProductListPresenter through View2, from which it inherits isActive and onDestroy2.
     */
    public interface ProductListView extends MvpContract.View2<ProductListPresenter> {

        void onLoadStart();

        void showSubjects(List<SubjectItem> subjects);

        void showProducts(List<ProductItem> itemList, boolean isFirstPage);

        void setRefreshing(boolean refreshing);

        void showCategories(List<ProductCategory> items, boolean isClicked);

        void onLoadEnd();

        void showTopics(List<MallTopicModel> topicList, boolean changeView);

        void showPreProducts(List<PreProductModel> list, boolean changeView);

        void showEmpty();

        void showError();

        void onLoadMoreStart();

        void onLoadMoreEnd();

        void onRefreshStart();

        void onRefreshEnd();
    }

    /**
     * Not a View2, so it declares its own isActive and initPresenter.
     */
    public interface MallIndexView {

        void showSubjects(List<SubjectItem> subjects);

        void showProducts(List<ProductItem> items, boolean refresh);

        void showCategories(List<ProductCategory> categories, boolean setCategory);

        void showPreSale(List<PreProductModel> list, boolean preSaleDisplay);

        void showTopics(List<MallTopicModel> result, boolean refresh);

        void showEmpty();

        void finishLoadMore();

        void showError();

        void showLoading();

        void showContent();

        void updateLoadmoreState();

        void resetNoMoreData();

        void setLoadmoreEnabled(boolean enabled);

        boolean isActive();

        void initPresenter();

        void onNetworkError();

        void onLoadStart();
    }

    /**
     * loadProducts takes a lastId string, the same type MallIndexRepository.getCategoryProducts
     * accepts.
     */
    public interface MallIndexPresenterContract extends MvpContract.Presenter {

        void loadProducts(String lastId);

        void selectCategory(int categoryId);

        int getCategoryId();

        void loadPreProducts();

        void loadTopics();
    }
}
