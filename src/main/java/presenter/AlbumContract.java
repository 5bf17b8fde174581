package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.AlbumNews;

public class AlbumContract {
    public interface AlbumView extends BaseView {
        void showAlbum(AlbumNews albumNews);

        void showLoading();

        void hideLoading();

        void showEmpty();

        void hideEmpty();

        void appendAlbum(AlbumNews albumNews);

        void setRefreshing(boolean isRefreshing);

        void showError();

    }

    public interface AlbumPresenter extends OnActionListener{

        /**
         * The only load call, and isRefresh is its single parameter. No separate loadMore is
         * declared.
         */
        void loadAlbum(boolean isRefresh);
    }

}
