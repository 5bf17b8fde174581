/*
 * Presenter for the ranking media fragment. It forwards page requests to the shared RankSalesModel
 * instance together with the inherited callback.
 */
package presenter;

import com.ralvadex.carmodel.common.base.CarBasePresenter;
import com.ralvadex.carmodel.model.RankSalesModel;
import com.ralvadex.carmodel.view.fragment.RankDraroNoMediaFragment;

public class RankMediaPresenter extends CarBasePresenter<RankDraroNoMediaFragment> {
    private final RankSalesModel rankSalesModel;

    public RankMediaPresenter(RankDraroNoMediaFragment view) {
        super(view);
        this.rankSalesModel = RankSalesModel.getsInstance();
    }

    public void loadRankMedia(final String order, final int pageNum, final String beforeDate) {
        // The model takes beforeDate before pageNum, the reverse of this method's parameter order.
        rankSalesModel.getRankDraroNoMediaInfo(order, beforeDate, pageNum, callback);
    }
}
