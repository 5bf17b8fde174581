/*
 * Groups the two contracts of a live video screen. LiveView shows the live data, the end of the
 * live and a loading state. LivePresenter, also an OnActionListener, loads the live status for an
 * id.
 */
package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.LiveModel;

public class LiveContract2 {
    /**
     * 提供V层接口
     */
    public interface LiveView extends BaseView {
        /**
         * 展示直播信息
         *
         * @param data 直播数据源
         */
        void showLive(LiveModel data);

        /**
         * 显示直播结束
         */
        void showEnded();

        /**
         * 显示加载效果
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
    public interface LivePresenter extends OnActionListener{
        /**
         * 加载视频直播状态
         * @param id 直播id
         */
        void loadLive(String id);
    }
}
