package presenter;

import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;
import com.ralvadex.news.untils.ParamsBuilder;

import java.util.List;

public class NewsListContract2 {
    public interface NewsListView {

        void showEmpty();

        void showError();

        void onLoadStateChanged(boolean hasMore, boolean isError);

        boolean hasNoItems();

        void finishRefreshing();

        /**
         * hasMore and hasTrackItems travel with the data, so one call fills the list and sets
         * paging state.
         */
        void showItems(List<INewsData> items, boolean hasMore, boolean hasTrackItems);

        void showSuccess();

        boolean isFragmentAdded();
    }

    public interface NewsListPresenter extends OnActionListener{

        void refresh(ParamsBuilder builder);

        void loadMore(ParamsBuilder builder);

    }
}
