/*
 * Declares the news label screen. The presenter loads, selects, edits and saves labels and keeps
 * positions in step between the news tab page and this page. The view shows label titles together
 * with a BaseNewsFragment list, plus loading, empty and error states and a label count.
 */
package presenter;

import com.ralvadex.news.base.BaseNewsFragment;
import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.itemmodel.NewsItemLabelBean;

import java.util.List;

/**
 * 新闻频道页的MVP定义
 */
public interface NewsLabelContract {

    interface NewsLabelView extends BaseView<NewsLabelPresenter> {
        /**
         * 显示加载中
         */
        void showLoading();

        /**
         * 显示频道列表
         */
        void showLabels(List<NewsItemLabelBean> titles, List<BaseNewsFragment> fragments);

        /**
         * 隐藏加载中
         */
        void hideLoading();

        /**
         * 显示这里什么也没有
         */
        void showEmpty();

        /**
         * 显示加载错误
         */
        void showError();

        /**
         * 获取标签数量
         */
        int getLabelCount();
    }

    /**
     * Mixes commands such as setEditable and saveLabels with one query, getLabelIndex, which maps
     * a position to an int index.
     */
    interface NewsLabelPresenter extends OnActionListener {
        /**
         * 设置是否编辑
         */
        void setEditable(boolean isEditable);

        /**
         * 选择频道
         */
        void onLabelSelected(int position);

        /**
         * 初始化频道列表
         */
        void loadLabels();

        /**
         * 新闻tab页面和频道页面同步
         **/
        int getLabelIndex(int position);

        /**
         * 保存频道列表
         */
        void saveLabels();

        /**
         * 新闻tab页面和频道页面同步,更新tab位置和页面数据
         **/
        void onPageChanged(int position);
    }
}
