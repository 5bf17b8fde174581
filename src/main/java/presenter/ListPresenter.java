package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.RankSalesModel;
import com.ralvadex.carmodel.view.fragment.RankDraroNoMediaUserFragment;

/**
 * Presenter of a ranking of the app's media authors: the ranking of a month, and following an
 * author from it.
 */
public class ListPresenter extends BasePresenter<RankDraroNoMediaUserFragment> {

    public ListPresenter(RankDraroNoMediaUserFragment view) {
        super(view);
    }

    /**
     * @param bizType    the kind of content the authors are ranked by
     * @param searchTime the month of the ranking
     */
    public void requestRankList(String tag, int bizType, String searchTime) {
        addDisposable(RankSalesModel.getsInstance().getRankDraroNoMediaInfo(tag, searchTime, bizType, view));
    }

    public void followUser(String tag, String uid) {
        addDisposable(RankSalesModel.getsInstance().addAttention(tag, uid, view));
    }
}
