package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.CommentActivity;
import com.ralvadex.news.model.StarLevelFooterBean;
import com.ralvadex.news.model.VideoDetailCacheBean;
import com.ralvadex.news.model.VideoDetailModel;
import com.ralvadex.news.model.cardmodel.INewDetailData;
import com.ralvadex.news.model.itemmodel.NewsDynamicModel;
import com.ralvadex.news.model.itemmodel.NewsRecommend;

import java.util.List;

/**
 * 新闻详情FULL版本。
 */

public interface NewsDetailFullContract {

    /**
     * View side of the full news detail screen, bound to NewsDetailFullPresenter through BaseView.
     * The show methods take a whole list to display, while appendDetail and appendRecommend take
     * further items to add after those already shown. Per their docs, setFavorite and setLiked are
     * called after the request has succeeded. showVideoCache receives a VideoDetailCacheBean, but
     * the presenter's saveVideoCache takes a VideoDetailModel. When isVisible2 returns false, the
     * view is not shown.
     */
    interface NewsDetailFullView extends BaseView<NewsDetailFullPresenter> {

        /**
         * 展示视频信息。
         *
         * @param data     视频数据源
         * @param autoPlay 是否自动播放
         * @param position 播放位置
         */
        void showVideoDetail(VideoDetailModel data, boolean autoPlay, int position);

        /**
         * 展示视频缓冲信息。
         */
        void showVideoCache(VideoDetailCacheBean data, int position);

        /**
         * 展示详情数据。
         *
         * @param data 数据源
         */
        void showDetail(List<INewDetailData> data);

        /**
         * 添加详情数据。
         *
         * @param data 数据源
         */
        void appendDetail(List<INewDetailData> data);

        /**
         * 展示相关新闻。
         *
         * @param data       数据源
         * @param position   位置
         * @param totalCount 数据总数
         * @param keyword    关键字
         */
        void showRelated(List<INewDetailData> data, int position, int totalCount, String keyword);

        /**
         * 展示猜你喜欢数据
         *
         * @param data 列表数据源。
         */
        void showRecommend(List<NewsRecommend> data);

        /**
         * 追加猜你喜欢数据。
         *
         * @param data 列表数据源
         */
        void appendRecommend(List<NewsRecommend> data);

        /**
         * 收藏文章成功后调用。
         *
         * @param result 收藏结果
         */
        void setFavorite(boolean result);

        /**
         * 喜欢文章成功后调用。
         *
         * @param result 支持结果
         */
        void setLiked(boolean result);

        /**
         * 展示动态数据。
         *
         * @param data 动态数据
         */
        void showDynamic(NewsDynamicModel data);

        /**
         * 展示星级Footer数据。
         *
         * @param bean footer数据
         */
        void showStarFooter(StarLevelFooterBean bean);

        /**
         * 展示显示头条页面加载动画。
         */
        void showLoading();

        /**
         * 展示隐藏头条页面加载动画。
         */
        void hideLoading();

        /**
         * 显示加载失败页面。
         */
        void onLoadFailed();

        /**
         * 刷新完成。
         */
        void onRefreshDone();

        /**
         * 设置评论数。
         */
        void setCommentCount(int commentCount);

        /**
         * 获取分享页面的Share地址。
         */
        String getShareUrl();

        /**
         * 点击分享。
         */
        void onShareClick();

        /**
         * 底部footer展示
         */
        void showStarFooterAt(StarLevelFooterBean footerBean, int position);

        /**
         * 跳转到活动页
         */
        void showCommentActivity(CommentActivity intent, int requestCode);

        /**
         * 显示弹幕
         */
        void showComment(final TimestampedEvent danmuItem);

        /**
         * 设置关注状态。
         *
         * @param result 关注结果
         */
        void setFollowed(boolean result);

        /**
         * 是否展示
         * @return 返回true显示，false不显示
         */
        boolean isVisible2();
    }

    /**
     * 接收V层的数据。
     */
    interface NewsDetailFullPresenter extends OnActionListener {
        /**
         * 加载更多数据。
         */
        void loadPage(int position, int requestType);
        /**
         * 加载详情
         */
        void loadDetail(int position);

        /**
         * 刷新
         */
        void refresh();

        /**
         * 释放资源
         */
        void release();

        /**
         * 保存视频缓冲信息。
         */
        void saveVideoCache(VideoDetailModel cache);

        /**
         * 加载评论
         */
        void loadComments(String commentId, int position);

        /**
         * 提交评论
         */
        void submitComment(String type, int deepLevel, String commentId, long refCarSerialId, String refCarModelId);

        /**
         * 点赞评论
         */
        void toggleLike(String type,int level,boolean isExpress);

        /**
         * 载入回复
         */
        void loadReplies(String commentId, int floor);

        /**
         * 用于设置视频的播放策略。
         */
        void setAutoPlay(boolean autoPlay);

    }
}
