/*
 * Declares the continuous play view and presenter. The view gets full, more and top batches of
 * ContinuousPlayListModel, plus loading, refresh and empty states and a PariseModel result for one
 * position. The presenter reports on a csId at a position and hears about index changes.
 */
package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.ContinuousPlayListModel;
import com.ralvadex.news.model.PariseModel;

import java.util.List;

public class ContinuousPlayContract {

    public interface ContinuousPlayView extends BaseView {
        /**
         * 显示加载中
         */
        void showLoading();

        /**
         * 显示视频列表
         */
        void showPlayList(List<ContinuousPlayListModel> result);

        /**
         * 显示更多视频列表
         */
        void showMorePlayList(List<ContinuousPlayListModel> result);

        /**
         * 显示刷新
         */
        void setRefreshing(boolean refreshing);

        /**
         * 隐藏加载中
         */
        void hideLoading();

        /**
         * 显示这里什么也没有
         */
        void showEmpty();

        /**
         * 显示点赞
         */
        void showPraise(PariseModel body, String praiseId, int position);

        /**
         * Takes the batch meant for the top of the list, next to showPlayList for a full list and
         * showMorePlayList for appended items.
         */
        void showTopPlayList(List<ContinuousPlayListModel> result);
    }

    public interface ContinuousPlayPresenter extends OnActionListener {
        /**
         * 点赞
         */
        void reportPlay(String csId, int isLike, int position);

        /**
         * Receives the index of the item that is now current.
         */
        void onPlayIndexChanged(int position);
    }
}
