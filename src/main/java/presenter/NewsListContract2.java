package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.untils.ParamsBuilder;

import java.util.List;

public class NewsListContract2 {
    public interface NewsListView extends BaseView {

        void showLoading();

        void hideLoading();

        /**
         * hasMore and isRefresh travel with the data, so one call fills the list and sets paging
         * state.
         */
        void showNews(List<INewsData> newsDataList, boolean hasMore, boolean isRefresh);

        void showEmpty();

        void setLoadState(boolean hasMore, boolean isError);

        void finishRefresh();

        /**
         * Lets the presenter ask whether the list is currently shown.
         */
        boolean isListVisible();
    }

    public interface NewsListPresenter extends OnActionListener{

        void loadNews(ParamsBuilder builder);

        void loadMore(ParamsBuilder builder);

    }
}
