package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.INewsData;

import java.util.List;

public interface NewsTabContract {

    /**
     * Every list and title call carries a tab position, so one view serves all tabs. The position
     * indexes a tab, not an item.
     */
    interface NewsTabView extends BaseView<NewsTabPresenter> {
        /**
         * 显示加载中
         */
        void showLoading();

        /**
         * 显示对应tab的新闻列表数据
         *
         * @param result   新闻列表
         * @param position 对应的tab
         */
        void showNews(List<INewsData> result, int position);

        /**
         * 显示tab的分页内容(上拉)
         *
         * @param result   新闻列表
         * @param position 对应的tab
         */
        void showMoreNews(List<INewsData> result, int position);

        /**
         * 更新tab标题
         *
         * @param title    tab标题
         * @param position 对应的tab
         */
        void showTabTitle(String title, int position);

        /**
         * 更新tab标题(从channel跳转的频道标志)
         *
         * @param title    tab标题
         * @param position 对应的tab
         */
        void showTabTitleFlag(String title, int position, boolean flag);

        /**
         * 跳转tab
         *
         * @param position 来到的tab位置
         */
        void selectTab(int position);
    }

    /**
     * loadNews sets up the tabs. loadNewsPage then loads the content of one tab. getTabPosition
     * reports the current tab.
     */
    interface NewsTabPresenter extends OnActionListener {
        /**
         * 初始化tab列表
         */
        void loadNews();

        /**
         * 加载tab的数据
         *
         * @param position tab位置
         */
        void loadNewsPage(int position);

        /**
         * 选择tab
         *
         * @param position tab位置
         */
        void onTabSelected(int position);

        /**
         * 获取Tab的位置
         */
        int getTabPosition();
    }
}
