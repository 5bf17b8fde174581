package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.cardmodel.INewDetailData;

import java.util.List;

/**
 * 新闻资讯详情相关View绑定接口。
 */

public interface NewsDetailContract2 {

    /**
     * 供V层使用的接口
     */
    interface NewsDetailView extends BaseView<NewsDetailPresenter> {
        /**
         * 显示数据
         *
         * @param data 数据源
         */
        void showDetail(List<INewDetailData> data);

        /**
         * 显示相关数据。
         */
        void showRelated(List<INewDetailData> data, int totalCount, int position, String keywords);



        /**
         * 设置文章收藏状态
         */
        void setFavorite(boolean isFavorite);

        /**
         * 设置文章喜欢状态
         */
        void setLiked(boolean isLike);

        /**
         * 显示加载动画
         */
        void showLoading();

        /**
         * 显示加载详情错误提示
         */
        void showError(int errorType);

    }

    /**
     * 供P层使用的接口
     */
    interface NewsDetailPresenter extends OnActionListener {
        /**
         * 加载详情
         */
        void loadDetail();

        /**
         * 加载更多
         */
        void loadMore();
    }

}
