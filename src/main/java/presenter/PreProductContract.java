package presenter;

import com.ralvadex.welfare.model.PreProductModel;

import java.util.List;

/**
 * The pre-sale product list: its screen and its presenter, paged by a string cursor.
 */
public class PreProductContract {

    public interface View2 {

        boolean isActive();

        void createPresenter();

        void finishRefreshing();

        void showProducts(List<PreProductModel> products, boolean isRefresh);

        void showEmpty();

        /**
         * Shows the "no more data" footer.
         */
        void finishLoadMore();

        void showError();

        void showLoading();

        void showContent();

        /**
         * Lets the footer load more again.
         */
        void resetLoadMore();
    }

    public interface Presenter {

        void loadProducts(String cursor);

        void refresh();
    }
}
