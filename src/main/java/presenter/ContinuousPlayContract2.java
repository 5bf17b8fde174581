package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.ContinuousPlayListModel;

import java.util.List;

public interface ContinuousPlayContract2 {
    interface ContinuousPlayView extends BaseView {
        void showPlayList(List<ContinuousPlayListModel> playListModelList);

        void appendPlayList(List<ContinuousPlayListModel> playListModelList);

        void showMoreList(List<ContinuousPlayListModel> playListModelList);

        void setAutoPlay(boolean autoPlay);

        void showLoading();
    }

    interface ContinuousPlayPresenter extends OnActionListener{
        /**
         * Overloads loadPlayList(String). This form also takes the current newsId.
         */
        void loadPlayList(String newsId, String nextNewsId);

        void loadPlayList(String nextNewsId);

        void onPlayNext();

        /**
         * Both sides declare setAutoPlay, so the flag can be set on the presenter and on the view.
         */
        void setAutoPlay(boolean autoPlay);
    }

}
