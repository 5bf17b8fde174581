package presenter;

import com.ralvadex.libcommon.net.model.HttpResult;
import com.ralvadex.live.model.LiveChatMsg;
import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.CarInfoLiveBean;
import com.ralvadex.news.model.CommentBack;
import com.ralvadex.news.model.FirstWatchLive;
import com.ralvadex.news.model.FollowResultModel;
import com.ralvadex.news.model.LiveModel;
import com.ralvadex.news.model.ShareConfig;

import java.util.List;

/**
 * 视频直播间。
 */

public interface LiveRoomContract2 {
    /**
     * 提供V层接口
     */
    interface LiveRoomView extends BaseView<LiveRoomPresenter> {
        /**
         * 展示车系俱乐部信息
         *
         * @param data 直播数据源
         */
        void showCarInfo(CarInfoLiveBean data);

        /**
         * 展示“首次观看”节目条
         *
         * @param data 数据源
         */
        void showFirstWatch(FirstWatchLive data);

        /**
         * 显示直播信息
         *
         * @param data 数据源
         */
        void showLive(LiveModel data);

        /**
         * 显示聊天室消息数据
         *
         * @param data 数据源
         */
        void showMessages(List<LiveChatMsg> data);

        /**
         * 追加聊天室消息数据
         *
         * @param data 数据源
         */
        void appendMessages(List<LiveChatMsg> data);

        /**
         * 在前面合并列表内容并显示
         *
         * @param data 大列表
         */
        void prependMessages(List<LiveChatMsg> data);

        /**
         * 显示新消息
         *
         * @param data 数据
         */
        void showMessage(LiveChatMsg data);

        /**
         * 显示状态数据
         *
         * @param enable 状态
         */
        void showStatus(int enable);

        /**
         * 显示观战数量数据
         *
         * @param count 数量
         */
        void showCount(int count);

        /**
         * 显示提示
         *
         * @param spider 提示内容
         */
        void showTip(String spider);

        /**
         * 显示出错提示
         */
        void showError();

        /**
         * 显示空提示
         */
        void showEmpty();

        /**
         * 显示在线人数
         *
         * @param data 人数
         */
        void showOnlineCount(int data);

        /**
         * 显示点赞数
         *
         * @param data 数量
         */
        void showLikeCount(int data);

        /**
         * 显示分享内容
         */
        void showShare(ShareConfig shareConfig);

        /**
         * 显示关注或取消关注状态
         *
         * @param flag true : 关注状态 , false ： 取消关注状态
         */
        void setFollowed(boolean flag);

        /**
         * 关注或取消关注操作显示
         *
         * @param followResult 关注状态返回结果
         */
        void showFollowResult(FollowResultModel followResult);

        /**
         * 显示禁言/解禁状态
         *
         * @param flag true : 禁言，false : 解除禁言
         */
        void setMuted(boolean flag);

        /**
         * 显示直播结束
         */
        void showEnded();

        /**
         * 显示加载动画
         */
        void showLoading();

        /**
         * 隐藏加载效果
         */
        void hideLoading();
    }

    /**
     * 提供P的接口
     */
    interface LiveRoomPresenter extends OnActionListener {
        /**
         * 释放资源
         */
        void release();

        /**
         * 加载聊天分页
         */
        void loadChatPage(int count, int page);

        /**
         * Sends one chat message. Unlike postComment below, it takes no listener.
         */
        void sendMessage(LiveChatMsg message);

        /**
         * 设置聊天开关
         */
        void setChatEnabled(int clubId, boolean chatMute);

        /**
         * 刷新数据
         */
        void refresh();

        /**
         * 设置聊天时间间隔
         *
         * @param chatTime 间隔时间
         */
        void setSpeed(int chatTime);

        /**
         * 订阅
         */
        void subscribe();

        /**
         * 暂停
         */
        void pause();

        /**
         * 恢复
         */
        void resume();

        /**
         * 设置页码
         *
         * @param page 页数
         */
        void setPage(int page);

        /**
         * 修改加载量
         */
        void setQuality(int quality);

        /**
         * 解除订阅
         */
        void unsubscribe();

        /**
         * 设置过滤
         */
        void setFilter(int id, int type);

        /**
         * 提交评论
         *
         * @param listener 监听器
         */
        void postComment(int type, long commentId, String auditStauts, AvailableListener<HttpResult<CommentBack>> listener);


        /**
         * Takes a plain int status. This interface defines no constants for it.
         */
        void setStatus(int status);

        /**
         * Loads an explicit range given by start and count, while loadChatPage pages by count and
         * page number.
         */
        void loadChatRange(int position, int start, int count);

        /**
         * Paired with stop below. pause/resume and subscribe/unsubscribe are separate pairs in
         * this interface.
         */
        void start();

        void stop();

        /**
         * sort is a plain int. This interface defines no constants for it.
         */
        void setSort(int sort);
    }
}
