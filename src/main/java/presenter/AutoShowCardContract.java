/*
 * Pairs a card list screen with the presenter that drives it: the view takes a full list, appended
 * pages, a has-more flag and loading, refreshing, empty and error states, while the presenter
 * offers refresh, load-more and release.
 */
package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.autoshow.IAutoShowData;

import java.util.List;

public class AutoShowCardContract {
    public interface AutoShowCardView extends BaseView<AutoShowCardPresenter> {
        void showLoading();

        void showData(List<IAutoShowData> items);

        void setRefreshing(boolean isRefreshing);

        void appendData(List<IAutoShowData> items);

        void setHasMore(boolean hasMore);

        void showEmpty();

        void showError();

        void hideEmpty();
    }

    public interface AutoShowCardPresenter extends OnActionListener {
        void onRefresh();

        void loadMore();

        void release();
    }
}
