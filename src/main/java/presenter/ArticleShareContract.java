package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;

public interface ArticleShareContract {

    interface ArticleSharePresenter extends BaseView {
        /**
         * 加载分享
         */
        void loadShare();

        /**
         * 取消分享
         */
        void cancelShare();
    }

    /**
     * channel is passed as an int. The title, desc and url of the shared content travel with it.
     */
    interface ArticleShareCallback extends OnActionListener {
        /**
         * 获取分享
         *
         * @param channel 渠道
         * @param title   标题
         * @param desc    描述
         * @param url     地址
         */
        void onShare(int channel, String title, String desc, String url);
    }
}
