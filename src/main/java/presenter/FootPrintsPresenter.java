/*
 * Presenter for the footprints fragment. It builds paging parameters, gets the data stream from
 * the shared FootPrintsModel, and passes it to BasePresenter's subscribe together with the view.
 * The loadingMore flag is only stored and read back; nothing in this class changes it by itself.
 */
package presenter;

import com.ralvadex.carmodel.common.base.BasePresenter;
import com.ralvadex.carmodel.model.FootPrintsModel;
import com.ralvadex.carmodel.utils.StringParams;
import com.ralvadex.carmodel.view.fragment.FootPrintsFragment;

/**
 * 足迹
 */

public class FootPrintsPresenter extends BasePresenter<FootPrintsFragment> {

    FootPrintsModel model = FootPrintsModel.getsInstance();

    private boolean loadingMore;

    public FootPrintsPresenter(FootPrintsFragment context) {
        super(context);
    }

    /**
     * 加载足迹
     */
    public void loadFootData(String serialId, int pageIndex, int pageSize, String source, boolean pullToRefresh) {
        // Page index, page size and source go in as request parameters; serialId, the view and the
        // pull-to-refresh flag go to the model directly.
        StringParams params = new StringParams();
        params.put(ParamKeys3.PAGE_INDEX, pageIndex);
        params.put("pageSize", pageSize);
        params.put(ParamKeys3.SOURCE, source);
        subscribe(model.getFootData(serialId, params.getParams(), view, pullToRefresh));
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }
}
