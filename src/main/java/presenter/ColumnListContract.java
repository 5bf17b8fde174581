/*
 * Defines the column list screen. The presenter loads or refreshes columns, and the view receives
 * the resulting ColumnListModel list and a call to hide loading. No state or logic lives here.
 */
package presenter;

import com.ralvadex.news.base.BaseView;
import com.ralvadex.news.base.OnActionListener;
import com.ralvadex.news.model.ColumnListModel;

import java.util.List;

public interface ColumnListContract {

    interface ColumnListPresenter extends OnActionListener {
        /**
         * 加载栏目列表
         */
        void loadColumns();

        /**
         * 刷新栏目列表
         */
        void refreshColumns();
    }

    interface ColumnListView extends BaseView<ColumnListPresenter> {
        /**
         * 更新栏目列表
         *
         * @param result 栏目列表
         */
        void showColumns(List<ColumnListModel> result);

        /**
         * 隐藏加载状态
         */
        void hideLoading();
    }
}
