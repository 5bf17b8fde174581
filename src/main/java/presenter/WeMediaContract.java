/*
 * Declares the contracts of the WeMedia screen. WeMediaView is typed to its presenter through
 * BaseView and shows album data, dynamic data, follow results and loading, and sets the follow and
 * like states. WeMediaPresenter, an OnActionListener, follows or unfollows a user id, refreshes,
 * binds a follow button and is released.
 */
package presenter;

import android.widget.TextView;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.WeMediaAlbumModel;
import com.ralvadex.news.model.itemmodel.NewsDynamicModel;

/**
 * 自媒体界面View绑定接口类。
 */

public interface WeMediaContract {
    /**
     * 接收P层的接口
     */
    interface WeMediaView extends BaseView<WeMediaPresenter> {
        /**
         * 展示自媒体数据
         *
         * @param data 自媒体数据源
         */
        void showAlbum(WeMediaAlbumModel data, boolean isThumb);

        /**
         * 展示自媒体动态信息
         *
         * @param data 动态数据
         */
        void showDynamic(NewsDynamicModel data);

        /**
         * 展示关注数据
         *
         * @param data 数据源
         */
        void showFollowResult(FollowResultModel data);

        /**
         * 显示加载动画
         */
        void showLoading();

        /**
         * 关注状态。
         */
        void setFollowed(boolean isFollow);

        /**
         * 点赞状态
         */
        void setLiked(boolean isThumb);

    }

    /**
     * 供P层使用的接口
     */
    interface WeMediaPresenter extends OnActionListener {
        /**
         * 添加关注
         */
        void follow(int userId, boolean isFollow);

        /**
         * 刷新。
         */
        void refresh();

        /**
         * The presenter receives the button widget itself, which ties this contract to the Android
         * view layer.
         */
        void bindFollowButton(TextView currentFollow);

        void release();
    }

}
