/*
 * Declares the paged member list: Callback refreshes it, and View2 reports its page index, shows
 * or appends members, handles empty and loading states, and is told whether more pages remain.
 */
package presenter;

import com.ralvadex.personalcenter.base.IBaseView;
import com.ralvadex.personalcenter.model.MemberModel;

import java.util.List;

public class MemberContract2 {

    public interface Callback{
        void onRefresh();
    }


    public interface View2 extends IBaseView {
        int getPageIndex();

        void showLoading();

        void showEmpty();

        void hideLoading();

        void showMembers(List<MemberModel.MemberList> dataList);

        void setHasMore(boolean hasMore);

        void appendMembers(List<MemberModel.MemberList> dataList);
    }
}
