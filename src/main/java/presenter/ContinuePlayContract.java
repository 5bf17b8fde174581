package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.ContinuousPlayListModel;
import com.ralvadex.news.model.PariseModel;

import java.util.List;

/**
 * 连续播放页: the list of videos played one after another, with ads mixed in.
 */
public interface ContinuePlayContract {

    interface ContinuePlayView extends BaseView<ContinuePlayPresenter> {
        /**
         * The first page.
         */
        void showPlayList(List<ContinuousPlayListModel> list);

        void showLoading();

        void showEmpty();

        /**
         * A further page.
         */
        void showMorePlayList(List<ContinuousPlayListModel> list);

        /**
         * Items put before the list (the end-of-list placeholder).
         */
        void showTopPlayList(List<ContinuousPlayListModel> list);

        void setRefreshing(boolean active);

        void hideLoading();

        /**
         * The play count and likes of one video.
         */
        void showPraise(PariseModel model, String videoId, int ugcId);
    }

    /**
     * onAction loads the first page.
     */
    interface ContinuePlayPresenter extends OnActionListener {
        /**
         * 3 loads the first page, 2 the next one.
         */
        void onPlayIndexChanged(int index);

        /**
         * 上报播放状态
         */
        void reportPlay(String videoId, int ugcId, int playState);
    }
}
