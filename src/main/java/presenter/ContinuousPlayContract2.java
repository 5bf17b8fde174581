package presenter;

import com.ralvadex.news.model.ContinuousPlayListModel;

import java.util.List;

public interface ContinuousPlayContract2 {
    interface ContinuousPlayView {
        /**
         * Results are dropped once the view is no longer attached.
         */
        boolean isAttached();

        void showFirstPage(List<ContinuousPlayListModel> playListModelList);

        void appendPage(List<ContinuousPlayListModel> playListModelList);

        /**
         * An empty page arrives as one placeholder item.
         */
        void showItems(List<ContinuousPlayListModel> playListModelList);

        void showError();

        void setHasMore(boolean hasMore);
    }

    interface ContinuousPlayPresenter {
        void loadFirstPage(String vId, String tag);

        void loadMore(String vId);

        void refresh();

        void setHasMore(boolean hasMore);
    }

}
