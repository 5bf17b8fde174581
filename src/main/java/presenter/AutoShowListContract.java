package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.autoshow.IAutoShowData;

import java.util.List;

public class AutoShowListContract {
    /**
     * Typed with AutoShowCardContract.AutoShowCardPresenter, not with AutoShowListPresenter from
     * this class.
     */
    public interface AutoShowListView extends BaseView<AutoShowCardContract.AutoShowCardPresenter> {
        void showData(List<IAutoShowData> items);

        void setRefreshing(boolean isRefreshing);

        void appendData(List<IAutoShowData> items);

        void setHasMore(boolean hasMore);

        void showEmpty();

        void showError();

        void hideEmpty();

        void onLoadComplete();
    }

    public interface AutoShowListPresenter extends OnActionListener {
        void onRefresh();

        void loadMore();

        void release();
    }
}
