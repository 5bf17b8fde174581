/*
 * Declares the paged follow list: Callback asks for the next page, and View2 reports its page
 * index, shows or extends the list, and handles empty, error, refresh and loading states.
 */
package presenter;

import com.ralvadex.personalcenter.base.IBaseView;
import com.ralvadex.personalcenter.model.FansAndFollow;

import java.util.List;

public class FollowContract2 {

    public interface Callback{
        void onLoadMore();
    }


    public interface View2 extends IBaseView {
        int getPageIndex();

        void showLoading();

        void showEmpty();

        void hideLoading();

        void showList(List<FansAndFollow>es);

        void appendList(List<FansAndFollow>es);


        void showError();


        void stopRefresh();

        void onRefresh5();
    }
}
