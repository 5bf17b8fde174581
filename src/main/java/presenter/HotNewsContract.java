package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

public interface HotNewsContract {
    interface HotNewsView extends BaseView<HotNewsPresenter> {
        void showLoading();

        void showNews(List<INewsData> data);

        void insertNews(List<INewsData> data);

        void showRefresh();

        void hideRefresh();

        void appendNews(List<INewsData> newsAppends);

        void setHasMore(boolean hasMore);
    }

    /**
     * Declares only refresh and release, with no initial-load or loadMore call.
     */
    interface HotNewsPresenter extends OnActionListener {

        void onRefresh();

        void release();

    }
}
