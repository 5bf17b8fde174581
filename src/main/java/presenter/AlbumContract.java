package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.model.AlbumNews;

public class AlbumContract {
    public interface AlbumView extends BaseView {
        void showEmpty();

        void showError();

        /**
         * The first page: replaces the list.
         */
        void showAlbums(AlbumNews albumNews);

        void stopRefresh();

        void stopLoadmore();

        void appendAlbums(AlbumNews albumNews);

        void setLoadmoreEnabled(boolean enabled);

        void resetLoadmoreFinished();
    }

    public interface AlbumPresenter {

        /**
         * The first page.
         */
        void loadData();

        /**
         * isLoadMore false loads the first page again.
         */
        void loadMore(boolean isLoadMore);
    }

}
