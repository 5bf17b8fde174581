/*
 * Declares the paged fans list: Callback asks for the next page, and View2 reports its page index
 * and load-more state, and either replaces the shown list with showFans or extends it with
 * appendFans.
 */
package presenter;

import com.ralvadex.personalcenter.base.IBaseView;
import com.ralvadex.personalcenter.model.FansLDataBean;

import java.util.List;

public class FansListContract {

    public interface Callback{
        void onLoadMore();
    }

    public interface View2 extends IBaseView {
        int getPageIndex();

        void showLoading();

        void showEmpty();

        void hideLoading();

        void showFans(List<FansLDataBean.ListBean>listBeens);

        void appendFans(List<FansLDataBean.ListBean>listBeens);


        void showError();

        boolean isLoadMore();

        void onComplete();

        void onRefresh4();
    }
}
